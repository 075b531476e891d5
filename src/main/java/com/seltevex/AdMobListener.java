/*
 * Reacts to AdMob interstitial events on the splash screen and drives SplashActivity from them. A
 * successful load picks which network's interstitial to show first, and closing the ad lets the
 * main screen open. A load failure is recorded in a flag shared with FacebookAdListener, so main
 * opens only once both networks have failed.
 */
package com.seltevex;

import com.google.android.gms.ads.AdListener;

import app.weather2.AdProvider;
import app.weather2.WeatherSettings;
import app.weather2.WeatherController;
import com.apps.util.ServiceLocator;
import com.apps.util.WeatherUtils;

class AdMobListener extends AdListener {


    final SplashActivity activity;

    AdMobListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.launchMainIfReady();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        WeatherSettings settings = (WeatherSettings) ServiceLocator.getService(WeatherController.class.getName());
        AdProvider adProvider = WeatherUtils.getAdProvider(settings.getSourceId(), 0);
        // Example: with provider FACEBOOK, ads enabled and force sync on, the first test fails and
        // Facebook is shown first. With ads disabled and force sync on, AdMob is shown.
        if ((adProvider.equals(AdProvider.ADMOB) ||  !settings.isAdsEnabled()) && settings.isForceSync()) {
            activity.showAdmobFirst();
        } else if (settings.isAdsEnabled()) {
                activity.showFacebookAdFirst();
            }

    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(int code) {
        super.onAdFailedToLoad(code);
        activity.admobAdFailed = true;
        if (activity.facebookAdFailed) {
            activity.launchMainIfReady();
        }
    }
}
