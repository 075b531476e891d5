// Stand-in for the AdMob SDK's AdRequest (see MobileAds).
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** The extras for each network's adapter, such as "npa" for non-personalized ads. */
    final Map<Class<?>, Bundle> networkExtras = new HashMap<Class<?>, Bundle>();

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            request.networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
