package com.seltevex;

import com.google.ads.consent.ConsentInformation;

import app.weather2.WeatherController;

import b.c.b.b.f.c;
import b.c.b.b.f.h;

class ConsentCompleteListener implements c<Void> {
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
    public void a(h<Void> HVoid) {
        if (HVoid.e()) {
            activity.remoteConfig.activate();
        }
        activity.backPressed = true;
        activity.startDataLoad(settings, consentInfo);
    }
}
