// Stand-in for the AdMob SDK's adapter class (see com.google.android.gms.ads.MobileAds): it names
// the network whose extras an AdRequest carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
