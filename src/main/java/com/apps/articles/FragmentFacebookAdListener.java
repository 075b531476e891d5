/*
 * Handles Facebook banner callbacks for the article fragment. An error hides the Facebook
 * container and shows and loads the AdMob banner with a request from the weather settings service.
 * A load sets adLoaded, shows the Facebook container and hides AdMob.
 */
package com.apps.articles;

import android.view.View;

import com.apps.util.ServiceLocator;
import com.google.android.gms.ads.AdRequest;

import app.weather2.WeatherSettings;
import app.weather2.WeatherController;

class FragmentFacebookAdListener extends com.facebook.ads.AbstractAdListener {

	final ArticleFragment fragment;

	FragmentFacebookAdListener(final ArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(final com.facebook.ads.Ad ad, final com.facebook.ads.AdError error) {
		super.onError(ad, error);

		fragment.bannerContainer.setVisibility(View.GONE);
		fragment.adView.setVisibility(View.VISIBLE);


		AdRequest request = ((WeatherSettings) ServiceLocator.getService(WeatherController.class.getName())).buildAdRequest();

		fragment.adView.loadAd(request);
	}
	
	@Override
	public void onAdLoaded(com.facebook.ads.Ad ad) {
		super.onAdLoaded(ad);
		
		this.fragment.adLoaded = true;
		fragment.bannerContainer.setVisibility(View.VISIBLE);
		fragment.adView.setVisibility(View.GONE);
		
	}
}
