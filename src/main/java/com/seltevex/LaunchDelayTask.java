/*
 * run only passes an AdLoader, built with this task, to the activity's UI thread, so run itself
 * may execute on any thread.
 */
package com.seltevex;

/**
 * Posted by MainActivity 4 seconds after start: loads the main-screen interstitial on the UI
 * thread.
 */
class LaunchDelayTask implements Runnable {
    final MainActivity activity;

    LaunchDelayTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new AdLoader(this));
    }
}
