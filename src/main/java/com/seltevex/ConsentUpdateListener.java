/*
 * Handles the result of a consent-status update and decides whether ads can be requested now or a
 * consent form must be shown first. The status and a personalized-ads flag are saved on the shared
 * controller. Ads are then loaded directly, unless the request comes from the EEA or an unknown
 * location with no recorded choice. In that case a form offering personalized and non-personalized
 * ads is built, stored on the activity and loaded, and ConsentFormCallback shows it and later
 * requests ads.
 */
package com.seltevex;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.weather2.WeatherController;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

class ConsentUpdateListener implements ConsentInfoUpdateListener {
    final WeatherController settings;
    final ConsentInformation consentInfo;
    final SplashActivity activity;

    ConsentUpdateListener(SplashActivity splashActivity, WeatherController weatherController,
                          ConsentInformation consentInformation) {
        activity = splashActivity;
        settings = weatherController;
        consentInfo = consentInformation;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        settings.setPersonalizedAds(consentInfo.isRequestLocationInEeaOrUnknown());
        settings.setConsentStatus(consentStatus);
        if (consentInfo.isRequestLocationInEeaOrUnknown()) {
            if (consentStatus.equals(ConsentStatus.PERSONALIZED) || consentStatus.equals(ConsentStatus.NON_PERSONALIZED)) {
                activity.loadAds();
            } else if (consentStatus.equals(ConsentStatus.UNKNOWN)) {
                // If the URL cannot be built, privacyUrl stays null and is handed to the builder
                // unchanged.
                URL privacyUrl = null;
                try {
                    privacyUrl = new URL("http://www.privacy-policy.example/myprivacy.php?app=wsear&lang=" + Locale.getDefault().getLanguage());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                activity.consentForm = new ConsentForm
                        .Builder(activity, privacyUrl)
                        .withListener(new ConsentFormCallback(this))
                        .withPersonalizedAdsOption()
                        .withNonPersonalizedAdsOption()
                        .build();
                activity.consentForm.load();
            }
        } else activity.loadAds();
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        // A failed update still requests ads, so the splash flow is not held up.
        activity.loadAds();
    }
}
