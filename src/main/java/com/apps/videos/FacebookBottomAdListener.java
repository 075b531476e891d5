/*
 * Handles the Facebook rectangle ad when it is tried first for the bottom slot. An error hides its
 * container and loads the AdMob bottom view with a fresh request from the weather settings
 * service. A load shows the container and hides the AdMob view.
 */
package com.apps.videos;

import android.view.View;

import app.weather2.WeatherSettings;
import app.weather2.WeatherController;

import com.apps.util.ServiceLocator;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;

class FacebookBottomAdListener extends AbstractAdListener {
	final CustomYouTubeActivity activity;
	
	FacebookBottomAdListener(CustomYouTubeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(Ad ad, AdError error) {
		super.onError(ad, error);
		activity.rectangleBannerContainer.setVisibility(View.GONE);
		activity.adBottom.setVisibility(View.VISIBLE);
		WeatherSettings weatherController = (WeatherSettings)ServiceLocator.getService(WeatherController.class.getName());
		
		AdRequest adRequest = weatherController.buildAdRequest();
		// No listener is attached to adBottom on this path, so its outcome is not handled.
		activity.adBottom.loadAd(adRequest);				
	}

	@Override
	public void onAdLoaded(Ad ad) {
		super.onAdLoaded(ad);
		activity.rectangleBannerContainer.setVisibility(View.VISIBLE);
		activity.adBottom.setVisibility(View.GONE);
	}

}
