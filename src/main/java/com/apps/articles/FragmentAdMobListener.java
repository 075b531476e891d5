/*
 * Handles AdMob banner callbacks for the article fragment. On failure the banner is hidden and the
 * Facebook banner is loaded and shown; a successful load changes nothing.
 */
package com.apps.articles;

import android.view.View;

class FragmentAdMobListener extends com.google.android.gms.ads.AdListener {

	final ArticleFragment fragment;

	FragmentAdMobListener(final ArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAdFailedToLoad(final int errorCode) {
		super.onAdFailedToLoad(errorCode);

		fragment.adView.setVisibility(View.GONE);

		fragment.facebookAdView.loadAd();
		fragment.bannerContainer.setVisibility(View.VISIBLE);

	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();

	}
}
