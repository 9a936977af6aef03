package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.R;

public class UrlHelper {

    public static String getStoreUrl(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    /**
     * Opens the store page of the given app in whatever app views web links.
     */
    public static void openStorePage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreUrl(packageName)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.logException("--- no app opens " + intent.getData(), e);
        }
    }

    /**
     * The store page of this app, where it can be rated.
     */
    public static void openReviewPage(Context context) {
        openStorePage(context, context.getPackageName());
    }

    /**
     * The store page of another app, for when it is not installed.
     */
    public static void openAppPage(Context context, String packageName) {
        openStorePage(context, packageName);
    }

    public static String getInviteText(Context context) {
        return context.getString(R.string.app_name) + ": " + getStoreUrl(context.getPackageName());
    }
}
