package com.apps.articles;

import android.view.View;

import com.apps.util.ServiceLocator;
import com.google.android.gms.ads.d_2;

import app.weather2.Forecast2;
import app.weather2.WeatherController;

class ActivityFacebookAdListener extends com.facebook.ads.a_2 {

	final ArticleActivity activity;

	ActivityFacebookAdListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	/**
	 * With an error, the AdMob big ad takes the slot and gets a fresh request from the weather
	 * service.
	 */
	@Override
	public void a(final com.facebook.ads.b_2 ad, final com.facebook.ads.c error) {
		super.a(ad, error);

		this.activity.rectangleBannerContainer.setVisibility(View.GONE);
		this.activity.admobBigAd.setVisibility(View.VISIBLE);

		ServiceLocator locator = ServiceLocator.instance;

		d_2 request = ((Forecast2) ServiceLocator.getService(WeatherController.class.getName())).getAdRequest();

		this.activity.admobBigAd.a(request);

	}
	
	/**
	 * Sets rectLoaded, shows the Facebook container and hides the AdMob view, all before hideAds
	 * runs.
	 */
	@Override
	public void c(com.facebook.ads.b_2 ad) {
		super.c(ad);
		
		this.activity.rectLoaded = true;
		this.activity.rectangleBannerContainer.setVisibility(View.VISIBLE);
		this.activity.admobBigAd.setVisibility(View.GONE);
		
		this.activity.hideAds();
	}
}
