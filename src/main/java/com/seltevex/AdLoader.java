/*
 * Runnable that gives the activity's interstitial ad a unit ID and a listener, then starts loading
 * it with a request built from settings; the listener keeps that request for reloads.
 */
package com.seltevex;

import com.google.android.gms.ads.AdRequest;

class AdLoader implements Runnable {

    final LaunchDelayTask host;

    AdLoader(LaunchDelayTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        AdRequest ad = host.activity.settings.buildAdRequest();
        host.activity.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        host.activity.interstitialAd.setAdListener(new AdLoadListener(this, ad));
        host.activity.interstitialAd.loadAd(ad);
    }
}
