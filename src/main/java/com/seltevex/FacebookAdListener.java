/*
 * Mirrors AdMobListener for the Facebook interstitial. A load chooses which network to show first,
 * and display or dismissal lets SplashActivity try to open the main screen. An error sets
 * facebookAdFailed, and main opens only when admobAdFailed is already set.
 */
package com.seltevex;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import app.weather2.AdProvider;
import app.weather2.WeatherSettings;
import app.weather2.WeatherController;
import com.apps.util.ServiceLocator;
import com.apps.util.WeatherUtils;

class FacebookAdListener implements InterstitialAdListener {

    final SplashActivity activity;

    FacebookAdListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        activity.facebookAdFailed = true;
        if (activity.admobAdFailed) {
            activity.launchMainIfReady();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.launchMainIfReady();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        WeatherSettings settings = (WeatherSettings) ServiceLocator.getService(WeatherController.class.getName());
        AdProvider adProvider = WeatherUtils.getAdProvider(settings.getSourceId(), 0);
        // Facebook is shown when ads are enabled and either it is the configured provider or force
        // sync is off. For example, provider ADMOB with force sync off and ads on still shows
        // Facebook. With ads off, force sync on falls back to AdMob.
        if ((adProvider.equals(AdProvider.FACEBOOK) || ! settings.isForceSync()) && settings.isAdsEnabled()) {
            activity.showFacebookAdFirst();
        } else if (settings.isForceSync()) {
                activity.showAdmobFirst();
            }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        activity.launchMainIfReady();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
