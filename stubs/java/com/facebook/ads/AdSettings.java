// Stand-in for Facebook Audience Network's AdSettings (see Ad); fill is the test's switch.
package com.facebook.ads;

public class AdSettings {
    public static boolean fill = false;

    /**
     * Ignored here; the real call makes that device receive test ads.
     */
    public static void addTestDevice(String deviceIdHash) {}
}
