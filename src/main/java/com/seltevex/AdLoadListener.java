package com.seltevex;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

/**
 * Keeps the request its loader built, so a callback can hand that same request back.
 */
class AdLoadListener extends b_2 {
    final AdLoader owner;
    final d_2 ad;

    AdLoadListener(AdLoader owner, d_2 ad) {
        super();
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void a(int code) {
        owner.host.activity.interstitialAd.a(ad);
    }

    @Override
    public void d() {
        // Both flags are required; the progress spinner is hidden either way.
        if(owner.host.activity.mainActionOpened && owner.host.activity.settings.isBusy())
            owner.host.activity.interstitialAd.c();
        owner.host.activity.setProgressBarIndeterminateVisibility(false);
    }
}
