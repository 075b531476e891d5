/*
 * Runnable that, when run, loads its AdView with a fresh request built by its AdLoader.
 */
package com.apps.articles;

import com.google.android.gms.ads.AdView;

class AdLoadRunnable implements Runnable {

	final AdLoader adLoader;

	AdLoadRunnable(final AdLoader adLoader, final AdView adView) {
		this.adLoader = adLoader;
		this.adView = adView;
	}

	final AdView adView;

	@Override
	public void run() {
		this.adView.loadAd(this.adLoader.buildAdRequest());
	}
}
