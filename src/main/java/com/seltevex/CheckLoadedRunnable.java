package com.seltevex;

class CheckLoadedRunnable implements Runnable {

    final TimeoutTask task;

    CheckLoadedRunnable(TimeoutTask TimeoutTaskParam) {

        task = TimeoutTaskParam;
    }

    @Override
    public void run() {
        if (!task.activity.mainLaunched && !task.activity.adShown) {
            task.activity.launchMainIfReady();
        }
    }
}
