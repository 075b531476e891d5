/*
 * Handles interstitial ad events for AdLoader. A failed load starts a new load with the same
 * request, and a successful load shows the ad only while the main action is open and the settings
 * report busy.
 */
package com.seltevex;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdLoadListener extends AdListener {
    final AdLoader owner;
    final AdRequest ad;

    AdLoadListener(AdLoader owner, AdRequest ad) {
        super();
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onAdFailedToLoad(int code) {
        owner.host.activity.interstitialAd.loadAd(ad);
    }

    @Override
    public void onAdLoaded() {
        if(owner.host.activity.mainActionOpened && owner.host.activity.settings.isBusy())
            owner.host.activity.interstitialAd.show();
        // The title-bar progress indicator is hidden only after a successful load.
        owner.host.activity.setProgressBarIndeterminateVisibility(false);
    }
}
