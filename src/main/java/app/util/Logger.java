/*
 * Logging helper gated by isDebug, which returns false, so log does nothing and logException only
 * sends the exception to Crashlytics. When debug is on, messages go to Log.e tagged with the
 * caller's file, method and line. These are written into static fields that every call shares.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Logger {

    private static String tag = "Debug";
    private static String method = "null";
    private static int line = 0;

    public static void log(String msg) {
        if (!isDebug()) return;
        captureCallerInfo(new Throwable().getStackTrace());
        Log.e("Tag " + tag + "." + method + "():" + line, msg);
    }

    public static void logException(String msg, Throwable exception) {
        if (!isDebug()) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            return;
        }
        captureCallerInfo(new Throwable().getStackTrace());
        Log.e("Tag " + tag + "." + method + "():" + line, msg);
    }

    /**
     * Index 1 is the caller, because index 0 is the log or logException frame where the Throwable
     * was created.
     */
    private static void captureCallerInfo(StackTraceElement[] stackTraces) {
        tag = stackTraces[1].getFileName();
        method = stackTraces[1].getMethodName();
        line = stackTraces[1].getLineNumber();
    }

    /**
     * The context must be an Activity, or the cast throws; the toast is posted to the UI thread.
     */
    public static void showToast(final Context mActivity, final String m) {
        ((Activity) mActivity).runOnUiThread(() -> {
            log(m);
            Toast.makeText(mActivity, m, Toast.LENGTH_SHORT).show();
        });
    }

    public static boolean isDebug() {
        return false;
    }
}
