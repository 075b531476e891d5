package com.seltevex;

import java.util.TimerTask;

class ConsentFormTask extends TimerTask {

    final SplashActivity activity;

    ConsentFormTask(SplashActivity SplashActivityParam) {
        activity = SplashActivityParam;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ConsentFormRunnable(this));
    }
}
