/*
 * Handles the Facebook rectangle callbacks for the article activity, mirroring the AdMob listener.
 * On an error, the rectangle container is hidden and the AdMob banner is shown and loaded with a
 * request built by the shared weather settings service. On a load, the rectangle is shown, AdMob
 * is hidden, rectLoaded is set and hideAds is called.
 */
package com.apps.articles;

import android.view.View;

import com.apps.util.ServiceLocator;
import com.google.android.gms.ads.AdRequest;

import app.weather2.WeatherSettings;
import app.weather2.WeatherController;

class ActivityFacebookAdListener extends com.facebook.ads.AbstractAdListener {

	final ArticleActivity activity;

	ActivityFacebookAdListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(final com.facebook.ads.Ad ad, final com.facebook.ads.AdError error) {
		super.onError(ad, error);

		this.activity.rectangleBannerContainer.setVisibility(View.GONE);
		this.activity.admobBigAd.setVisibility(View.VISIBLE);


		AdRequest request = ((WeatherSettings) ServiceLocator.getService(WeatherController.class.getName())).buildAdRequest();

		this.activity.admobBigAd.loadAd(request);

	}
	
	@Override
	public void onAdLoaded(com.facebook.ads.Ad ad) {
		super.onAdLoaded(ad);
		
		this.activity.rectLoaded = true;
		this.activity.rectangleBannerContainer.setVisibility(View.VISIBLE);
		this.activity.admobBigAd.setVisibility(View.GONE);
		
		this.activity.hideAds();
	}
}
