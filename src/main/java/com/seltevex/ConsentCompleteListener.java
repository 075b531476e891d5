/*
 * Completion callback for a task whose success means freshly fetched remote config values can be
 * activated. Whether the task succeeded or failed, it then starts the app's data load exactly
 * once.
 */
package com.seltevex;

import com.google.ads.consent.ConsentInformation;

import app.weather2.WeatherController;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ConsentCompleteListener implements OnCompleteListener<Void> {
    final WeatherController settings;
    final ConsentInformation consentInfo;
    final SplashActivity activity;

    ConsentCompleteListener(SplashActivity splashActivity, WeatherController weatherController,
                            ConsentInformation consentInformation) {
        activity = splashActivity;
        settings = weatherController;
        consentInfo = consentInformation;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            activity.remoteConfig.activate();
        }
        // dataLoadStarted is shared with DelayedLoadRunnable, so whichever of the two callbacks
        // runs first starts the load and the other does nothing.
        if (!activity.dataLoadStarted) {
            activity.dataLoadStarted = true;
            activity.startDataLoad(settings, consentInfo);
        }
    }
}
