package com.seltevex;

import com.facebook.ads.b_2;
import com.facebook.ads.c;
import com.facebook.ads.p;

import app.weather2.AdProvider;
import app.weather2.Forecast2;
import app.weather2.WeatherController;
import com.apps.util.ServiceLocator;
import com.apps.util.WeatherUtils;

class FacebookAdListener implements p {

    final SplashActivity activity;

    FacebookAdListener(SplashActivity SplashActivityParam) {
        activity = SplashActivityParam;
    }

    @Override
    public void a(b_2 ad, c error) {
        activity.consentGiven = true;
        if (activity.dialogShown) {
            activity.launchMainIfReady();
        }
    }

    @Override
    public void a(b_2 ad) {
    }

    @Override
    public void b(b_2 ad) {
        activity.launchMainIfReady();
    }

    @Override
    public void c(b_2 ad) {
        Forecast2 settings = (Forecast2) ServiceLocator.getService(WeatherController.class.getName());
        AdProvider adProvider = WeatherUtils.getAdProvider(settings.getSourceId(), 0);
        if ((adProvider.equals(AdProvider.FACEBOOK) || ! settings.isForceSync()) && settings.isAdsEnabled()) {
            activity.showFacebookAdFirst();
        } else if (settings.isForceSync()) {
                activity.showAdmobFirst();
            }
    }

    @Override
    public void d(b_2 ad) {
        activity.launchMainIfReady();
    }

    @Override
    public void e(b_2 ad) {
    }
}
