/*
 * A single static call passes the given context and a fixed app id to MobileAds.initialize.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/** Starts the ad SDK once, before any ad is requested. */
public class AdsInitializer {

	public static void initialize(Context context) {
		MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");
	}
}
