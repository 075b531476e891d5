/*
 * Timer task that carries the controller and consent information, and posts DelayedLoadRunnable to
 * the UI thread. This starts the data load after a delay if ConsentCompleteListener has not
 * already started it.
 */
package com.seltevex;

import com.google.ads.consent.ConsentInformation;

import app.weather2.WeatherController;

import java.util.TimerTask;

class DelayedConsentTask extends TimerTask {
    final WeatherController settings;
    final ConsentInformation consentInfo;

    final SplashActivity activity;

    DelayedConsentTask(SplashActivity splashActivity, WeatherController weatherController,
                       ConsentInformation consentInformation) {
        activity = splashActivity;
        settings = weatherController;
        consentInfo = consentInformation;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new DelayedLoadRunnable(this));
    }
}
