// Stand-in for the AdMob SDK (not served here): no ad network is reached. An ad loads only when a
// test's own call sets fill; otherwise every load reports "no fill".
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static boolean fill = false;

    /**
     * Does nothing here; the real call starts the SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
