package com.apps.articles;

import android.view.View;

import com.apps.util.ServiceLocator;
import com.google.android.gms.ads.d_2;

import app.weather2.Forecast2;
import app.weather2.WeatherController;

/**
 * Facebook listener for the fragment, the counterpart of FragmentAdMobListener.
 */
class FragmentFacebookAdListener extends com.facebook.ads.a_2 {

	final ArticleFragment fragment;

	FragmentFacebookAdListener(final ArticleFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * With an error, the AdMob view takes the slot and gets a fresh request from the weather
	 * service.
	 */
	@Override
	public void a(final com.facebook.ads.b_2 ad, final com.facebook.ads.c error) {
		super.a(ad, error);

		fragment.bannerContainer.setVisibility(View.GONE);
		fragment.adView.setVisibility(View.VISIBLE);

		ServiceLocator locator = ServiceLocator.instance;

		d_2 request = ((Forecast2) ServiceLocator.getService(WeatherController.class.getName())).getAdRequest();

		fragment.adView.a(request);
	}
	
	/**
	 * adLoaded is set before the Facebook container is shown and the AdMob view hidden.
	 */
	@Override
	public void c(com.facebook.ads.b_2 ad) {
		super.c(ad);
		
		this.fragment.adLoaded = true;
		fragment.bannerContainer.setVisibility(View.VISIBLE);
		fragment.adView.setVisibility(View.GONE);
		
	}
}
