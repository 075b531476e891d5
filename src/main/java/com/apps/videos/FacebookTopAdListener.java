/*
 * Handles the Facebook top banner when it is tried first. An error hides the banner container,
 * shows the AdMob layout and loads adTop with a new request from the weather settings service. A
 * load sets facebookTopAdLoaded, shows the container and hides the AdMob layout.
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

class FacebookTopAdListener extends AbstractAdListener {
	final CustomYouTubeActivity activity;
	
	FacebookTopAdListener(CustomYouTubeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(Ad ad, AdError error) {
		super.onError(ad, error);
		activity.bannerContainer.setVisibility(View.GONE);
		activity.adViewLayout.setVisibility(View.VISIBLE);
		WeatherSettings weatherController = (WeatherSettings)ServiceLocator.getService(WeatherController.class.getName());
		
		AdRequest adRequest = weatherController.buildAdRequest();
		activity.adTop.loadAd(adRequest);		
	}

	@Override
	public void onAdLoaded(Ad ad) {
		super.onAdLoaded(ad);
		activity.facebookTopAdLoaded = true;
		activity.bannerContainer.setVisibility(View.VISIBLE);
		// Hiding the AdMob layout leaves only the Facebook banner in the top slot.
		activity.adViewLayout.setVisibility(View.GONE);
	}

}
