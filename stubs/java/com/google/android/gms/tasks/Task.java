// Stand-in for Google Play services' Task (not served here): an already finished task whose
// listeners are called on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    public static <T> Task<T> completed() {
        return new Task<T>();
    }

    /**
     * Always true here; a real task can fail.
     */
    public boolean isSuccessful() {
        return true;
    }

    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }
}
