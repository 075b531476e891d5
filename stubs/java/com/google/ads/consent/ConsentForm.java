// Stand-in for the ads consent library (not served here): the form can't be fetched, so load()
// reports an error.
package com.google.ads.consent;

import android.content.Context;
import java.net.URL;

public class ConsentForm {
    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        this.listener = builder.listener;
    }

    public void load() {
        if (listener != null) listener.onConsentFormError("consent form unavailable");
    }

    /**
     * Does nothing here; the real form opens its dialog once loaded.
     */
    public void show() {}

    public boolean isShowing() {
        return false;
    }

    public static class Builder {
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {}

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() { return this; }

        public Builder withNonPersonalizedAdsOption() { return this; }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
