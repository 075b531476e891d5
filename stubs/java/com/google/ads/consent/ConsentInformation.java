// Stand-in for the ads consent library (not served here). It reaches no consent server: an update
// request is never answered, so the app falls through to its own timeout.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static ConsentInformation instance;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) instance = new ConsentInformation();
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
    }

    /**
     * Always true here; the real answer comes from the last consent info update.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
