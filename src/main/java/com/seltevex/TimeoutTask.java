/*
 * Timer task that posts CheckLoadedRunnable to the UI thread, where the splash timeout check reads
 * activity state.
 */
package com.seltevex;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {

    final SplashActivity activity;

    TimeoutTask(SplashActivity SplashActivityParam) {
        activity = SplashActivityParam;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CheckLoadedRunnable(this));
    }
}
