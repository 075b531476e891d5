/*
 * Handles AdMob callbacks for one list ad view and reports back to its AdLoader. A loaded view is
 * handed to onAdFetched; a failure is logged with its error code and raises adOffset by one.
 */
package com.apps.articles;

import android.util.Log;

import com.google.android.gms.ads.AdView;

class AdLoadListener extends com.google.android.gms.ads.AdListener {

	final AdLoader adLoader;

	AdLoadListener(final AdLoader adLoader, final AdView adView) {
		this.adLoader = adLoader;
		this.adView = adView;
	}

	final AdView adView;

	@Override
	public void onAdFailedToLoad(final int errorCode) {
		Log.i(this.adLoader.TAG, "onAdFailedToLoad " + errorCode);
		this.adLoader.adOffset = this.adLoader.adOffset +1;
		
	}
	
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		this.adLoader.onAdFetched(this.adView);
	}
}
