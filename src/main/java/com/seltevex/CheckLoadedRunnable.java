/*
 * Runs on the UI thread after the splash timeout and opens the main screen if main has not
 * launched and no ad is showing.
 */
package com.seltevex;

class CheckLoadedRunnable implements Runnable {

    final TimeoutTask task;

    CheckLoadedRunnable(TimeoutTask timeoutTask) {

        task = timeoutTask;
    }

    @Override
    public void run() {
        if (!task.activity.mainLaunched && !task.activity.adShown) {
            task.activity.launchMainIfReady();
        }
    }
}
