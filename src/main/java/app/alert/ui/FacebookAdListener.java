/*
 * Handles the Facebook banner on the alert screen. On success it shows the banner container and
 * hides the AdMob view; on error it hides the container, shows the AdMob view and loads an AdMob
 * ad built from the shared settings.
 */
package app.alert.ui;

import android.view.View;

import app.weather2.WeatherSettings;
import app.weather2.WeatherController;

import com.apps.util.ServiceLocator;
import com.google.android.gms.ads.AdRequest;

class FacebookAdListener extends com.facebook.ads.AbstractAdListener
{
 private final AlertFragment fragment;

 FacebookAdListener(AlertFragment alertFragment)
 {
  this.fragment = alertFragment;
 }

 @Override
 public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError)
 {
  super.onError(ad, adError); 

  fragment.bannerContainer.setVisibility(View.GONE);
  fragment.adView.setVisibility(View.VISIBLE);

  ServiceLocator sl = ServiceLocator.instance;
  WeatherSettings settings = (WeatherSettings) sl.getService(WeatherController.class.getName());
  AdRequest adRequest = settings.buildAdRequest();

  // An AdMobListener is attached only when AdMob was tried first in setupAds, so when this
  // fallback load fails, no further switch happens.
  fragment.adView.loadAd(adRequest);

 }

 @Override
 public void onAdLoaded(com.facebook.ads.Ad ad)
 {
  super.onAdLoaded(ad); 
  fragment.facebookLoaded = true;
  fragment.bannerContainer.setVisibility(View.VISIBLE);
  fragment.adView.setVisibility(View.GONE);
 }
}
