/* Stand-in for Google Play services' Task, which no registry here serves: an already finished result. */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final boolean successful;
    private final T result;

    public Task(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T getResult() {
        return result;
    }

    /** The listener runs on the main thread, unless the activity is finishing by then. */
    public Task<T> addOnCompleteListener(final Activity activity, final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing()) {
                listener.onComplete(this);
            }
        });
        return this;
    }
}
