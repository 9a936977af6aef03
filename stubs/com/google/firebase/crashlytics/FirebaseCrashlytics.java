/* Stand-in for Firebase Crashlytics, which no registry here serves: reports go to logcat only. */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private boolean enabled = false;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (enabled) {
            Log.w("Crashlytics", "recorded", throwable);
        }
    }
}
