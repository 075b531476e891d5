/*
 * Reacts to the AdMob bottom ad. A failed load swaps in the Facebook rectangle banner, and a
 * successful one sets the activity's shared adLoaded flag.
 */
package com.apps.videos;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdmobBottomAdListener extends AdListener {
	final CustomYouTubeActivity activity;
	
	AdmobBottomAdListener(CustomYouTubeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		activity.adBottom.setVisibility(View.GONE);
		// The Facebook view was added to rectangleBannerContainer in setupAds, so showing the
		// container is enough to reveal it.
		activity.facebookAdBottom.loadAd();
		activity.rectangleBannerContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		activity.adLoaded = true;
	}
	

}
