/*
 * Reacts to the AdMob top ad. A failed load hides the AdMob layout and starts the Facebook 50-dp
 * banner in its place, and a success sets the activity's adLoaded flag.
 */
package com.apps.videos;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdmobTopAdListener extends AdListener {
	final CustomYouTubeActivity activity;
	
	AdmobTopAdListener(CustomYouTubeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		activity.adViewLayout.setVisibility(View.GONE);
		activity.facebookAdTop.loadAd();
		activity.bannerContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		activity.adLoaded = true;
	}

}
