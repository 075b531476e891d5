package com.seltevex;

import com.google.android.gms.ads.d_2;

class AdLoader implements Runnable {

    final AdHost host;

    AdLoader(AdHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        // A new request is built on every run, and the listener holds this same object.
        d_2 ad = host.activity.settings.buildAdRequest();
        host.activity.interstitialAd.a("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        host.activity.interstitialAd.a(new AdLoadListener(this, ad));
        host.activity.interstitialAd.a(ad);
    }
}
