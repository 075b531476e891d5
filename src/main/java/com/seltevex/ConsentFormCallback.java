package com.seltevex;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class ConsentFormCallback extends ConsentFormListener {

    final ConsentUpdateListener outer;

    ConsentFormCallback(ConsentUpdateListener consentUpdateListenerParam) {
        outer = consentUpdateListenerParam;
    }

    @Override
    public void a() {
        if (! outer.activity.isFinishing()) {
            outer.activity.consentForm.c();
        }
    }

    @Override
    public void b() {

    }

    @Override
    public void a(ConsentStatus consentStatus, Boolean personalisedAds) {
        outer.activity.loadAds();
    }

    @Override
    public void a(String errorDescription) {
        outer.activity.loadAds();
    }
}
