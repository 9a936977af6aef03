/*
 * Reads facts about the device and this app: the display size in pixels, the installed package's
 * version code and name, and a timed screen wake-up. Both version getters share one package lookup
 * and fall back to 0 or an empty string when the lookup throws.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.PowerManager;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /**
     * The screen's width and height in pixels.
     */
    public static Point getScreenSize(Context context) {
        // The metrics come from the context's resources, so the size follows that context's
        // configuration and orientation at call time.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package record only, which is enough for versionCode and
            // versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException("--- package info: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Turns the screen on for the given milliseconds; the wake lock lets go by itself.
     */
    @SuppressWarnings("deprecation")
    public static void wakeScreen(Context context, long milliseconds) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP makes acquiring switch the screen on, and ON_AFTER_RELEASE keeps
        // it lit a little longer after the lock ends.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "texttophoto:notification");
        wakeLock.acquire(milliseconds);
    }
}
