package com.seltevex;

import com.google.android.gms.ads.b_2;

import app.weather2.AdProvider;
import app.weather2.Forecast2;
import app.weather2.WeatherController;
import com.apps.util.ServiceLocator;
import com.apps.util.WeatherUtils;

class AdMobListener extends b_2 {


    final SplashActivity activity;

    AdMobListener(SplashActivity SplashActivityParam) {
        activity = SplashActivityParam;
    }

    @Override
    public void a() {
        super.a();
        activity.launchMainIfReady();
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        super.d();
        Forecast2 settings = (Forecast2) ServiceLocator.getService(WeatherController.class.getName());
        AdProvider adProvider = WeatherUtils.getAdProvider(settings.getSourceId(), 0);
        if ((adProvider.equals(AdProvider.ADMOB) ||  !settings.isAdsEnabled()) && settings.isForceSync()) {
            activity.showAdmobFirst();
        } else if (settings.isAdsEnabled()) {
                activity.showFacebookAdFirst();
            }

    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void a(int code) {
        super.a(code);
        activity.dialogShown = true;
        if (activity.consentGiven) {
            activity.launchMainIfReady();
        }
    }
}
