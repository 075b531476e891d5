/*
 * Switches the alert screen's banner to the Facebook ad when the AdMob ad fails to load, hiding
 * the AdMob view and loading and showing the Facebook banner container instead.
 */
package app.alert.ui;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdMobListener extends AdListener
{
  private final AlertFragment fragment;

  AdMobListener(AlertFragment alertFragment)
  {
    this.fragment = alertFragment;
  }

  @Override
  public void onAdFailedToLoad(int errorCode)
  {
    super.onAdFailedToLoad(errorCode);
    fragment.adView.setVisibility(View.GONE);
    fragment.facebookAd.loadAd();
    fragment.bannerContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAdLoaded()
  {
    super.onAdLoaded();
  }
}
