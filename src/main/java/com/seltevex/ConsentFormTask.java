/*
 * Timer task that hops to the UI thread to run ConsentFormRunnable, since the timer fires on its
 * own thread.
 */
package com.seltevex;

import java.util.TimerTask;

class ConsentFormTask extends TimerTask {

    final SplashActivity activity;

    ConsentFormTask(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ConsentFormRunnable(this));
    }
}
