package com.apps.articles;

import android.view.View;

class ActivityAdMobListener extends com.google.android.gms.ads.b_2 {

	final ArticleActivity activity;

	ActivityAdMobListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	/**
	 * With an error code, the AdMob big ad is hidden and the Facebook rectangle container takes
	 * its place.
	 */
	@Override
	public void a(int errorCode) {
		super.a(errorCode);
		this.activity.admobBigAd.setVisibility(View.GONE);
		this.activity.facebookRectAd.b();
		this.activity.rectangleBannerContainer.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Both flags are set before hideAds runs.
	 */
	@Override
	public void d() {
		super.d();
		this.activity.facebookRectLoaded = true;
		this.activity.bigAdLoaded = true;
		this.activity.hideAds();
	}
}
