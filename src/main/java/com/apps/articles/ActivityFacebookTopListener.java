/*
 * A Facebook listener for the same top slot. An error swaps the visible container to AdMob and
 * loads an AdMob banner with the controller's request. A successful load marks the Facebook banner
 * as loaded on the activity and shows its container.
 */
package com.apps.articles;

import android.view.View;

import app.weather2.WeatherSettings;
import app.weather2.WeatherController;

import com.apps.util.ServiceLocator;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

/** The article screen's top Facebook banner: when it fails, the AdMob banner is loaded instead. */
class ActivityFacebookTopListener extends AbstractAdListener {
	final ArticleActivity activity;

	ActivityFacebookTopListener(ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Ad ad, AdError error) {
		super.onError(ad, error);
		activity.bannerContainer.setVisibility(View.GONE);
		activity.adViewLayout.setVisibility(View.VISIBLE);
		// The controller builds the AdMob request, so it must be registered before a Facebook
		// error can arrive.
		WeatherSettings controller = (WeatherSettings) ServiceLocator.getService(WeatherController.class.getName());
		activity.admobTopAd.loadAd(controller.buildAdRequest());
	}

	@Override
	public void onAdLoaded(Ad ad) {
		super.onAdLoaded(ad);
		// Set before the views switch, so the activity can tell that Facebook filled the slot.
		activity.facebookTopLoaded = true;
		activity.bannerContainer.setVisibility(View.VISIBLE);
		activity.adViewLayout.setVisibility(View.GONE);
	}
}
