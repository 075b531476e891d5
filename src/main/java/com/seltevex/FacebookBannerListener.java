/*
 * Handles the Facebook banner of the main weather fragment. On error it falls back to AdMob: it
 * loads an AdRequest into the fragment's bannerAd and shows the adviewLayout frame. On success it
 * marks the fragment initialized, hides that frame and shows the Facebook bannerContainer. The
 * holder's rootView, bannerAd and bannerContainer must be set before either callback fires.
 */
package com.seltevex;

import android.view.View;
import android.widget.FrameLayout;

import app.weather2.WeatherSettings;
import app.weather2.WeatherController;

import com.apps.util.ServiceLocator;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.seltevex.sudanweather.R;

class FacebookBannerListener extends AbstractAdListener {

    final MainActivity.MainWeatherFragment holder;

    FacebookBannerListener(final MainActivity.MainWeatherFragment holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, AdError error) {
        super.onError(ad, error);
        // Builds the request through the service locator's WeatherSettings, so that lookup must succeed
        // here.
        AdRequest request = ((WeatherSettings)ServiceLocator.instance.getService(WeatherController.class.getName())).buildAdRequest();
        holder.bannerAd.loadAd(request);
        ((FrameLayout)holder.rootView.findViewById(R.id.adviewLayout)).setBackground(null);
        // The ad layout is made visible with its background cleared.
        holder.rootView.findViewById(R.id.adviewLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        super.onAdLoaded(ad);
        // isInitialized is set only here, together with hiding the ad layout and showing the
        // banner container.
        holder.isInitialized = true;
        holder.rootView.findViewById(R.id.adviewLayout).setVisibility(View.GONE);
        holder.bannerContainer.setVisibility(View.VISIBLE);
    }
}
