package com.seltevex;

import com.google.ads.consent.ConsentInformation;

import app.weather2.WeatherController;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ConsentCompleteListener implements OnCompleteListener<Void> {
    final WeatherController settings;
    final ConsentInformation consentInfo;
    final SplashActivity activity;

    ConsentCompleteListener(SplashActivity SplashActivityParam, WeatherController SettingsParam,
                            ConsentInformation consentInformationParam) {
        activity = SplashActivityParam;
        settings = SettingsParam;
        consentInfo = consentInformationParam;
    }

    @Override
    public void onComplete(Task<Void> HVoid) {
        if (HVoid.isSuccessful()) {
            activity.remoteConfig.activate();
        }
        if (!activity.backPressed) {
            activity.backPressed = true;
            activity.startDataLoad(settings, consentInfo);
        }
    }
}
