/*
 * An AdMob listener for the article screen's top banner. When a load fails, it hides the AdMob
 * layout, starts a Facebook banner load and shows the Facebook container.
 */
package com.apps.articles;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/** The article screen's top AdMob banner: when it fails, the Facebook banner is loaded instead. */
class ActivityAdMobTopListener extends AdListener {
	final ArticleActivity activity;

	ActivityAdMobTopListener(ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		activity.adViewLayout.setVisibility(View.GONE);
		activity.facebookTopAd.loadAd();
		activity.bannerContainer.setVisibility(View.VISIBLE);
	}
}
