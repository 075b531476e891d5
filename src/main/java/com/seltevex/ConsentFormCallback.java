/*
 * Listener for the consent form built by ConsentUpdateListener: it shows the form once it is
 * loaded, and requests ads when the form closes or fails, whatever the user chose.
 */
package com.seltevex;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class ConsentFormCallback extends ConsentFormListener {

    final ConsentUpdateListener outer;

    ConsentFormCallback(ConsentUpdateListener consentUpdateListener) {
        outer = consentUpdateListener;
    }

    @Override
    public void onConsentFormLoaded() {
        // Skips showing when the activity is finishing, since the form needs a live activity
        // window.
        if (! outer.activity.isFinishing()) {
            outer.activity.consentForm.show();
        }
    }

    @Override
    public void onConsentFormOpened() {

    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean personalisedAds) {
        outer.activity.loadAds();
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        outer.activity.loadAds();
    }
}
