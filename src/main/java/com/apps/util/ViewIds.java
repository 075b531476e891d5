package com.apps.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIds {

    // Different versions will use different methods
    @SuppressLint("NewApi")
    public static int generateViewId() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            for (;;) {
                final int result = nextId.get();
                // Keep generated IDs at or below 0x00FFFFFF.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                // Retry until the swap succeeds, so two threads never receive the same ID.
                if (nextId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }

    /**
     * Starts at 1, so the first ID handed out is 1. This path never returns 0.
     */
    private static final AtomicInteger nextId = new AtomicInteger(1);

}
