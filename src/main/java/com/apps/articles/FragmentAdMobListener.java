package com.apps.articles;

import android.view.View;

/**
 * AdMob listener for the fragment; on an error code the Facebook banner container takes the slot.
 */
class FragmentAdMobListener extends com.google.android.gms.ads.b_2 {

	final ArticleFragment fragment;

	FragmentAdMobListener(final ArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(final int errorCode) {
		super.a(errorCode);

		fragment.adView.setVisibility(View.GONE);

		fragment.facebookAdView.b();
		fragment.bannerContainer.setVisibility(View.VISIBLE);

	}

	@Override
	public void d() {
		super.d();

	}
}
