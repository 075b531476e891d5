/*
 * Reacts to the AdMob banner on the article screen. If it fails to load, the banner is hidden and
 * the Facebook rectangle is loaded and shown in its place. If it loads, both ad flags are set and
 * hideAds is called.
 */
package com.apps.articles;

import android.view.View;

class ActivityAdMobListener extends com.google.android.gms.ads.AdListener {

	final ArticleActivity activity;

	ActivityAdMobListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		this.activity.admobBigAd.setVisibility(View.GONE);
		this.activity.facebookRectAd.loadAd();
		this.activity.rectangleBannerContainer.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		this.activity.facebookRectLoaded = true;
		this.activity.bigAdLoaded = true;
		this.activity.hideAds();
	}
}
