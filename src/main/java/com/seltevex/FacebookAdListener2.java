package com.seltevex;

import android.view.View;
import android.widget.FrameLayout;

import app.weather2.Forecast2;
import app.weather2.WeatherController;

import com.apps.util.ServiceLocator;
import com.facebook.ads.a_2;
import com.facebook.ads.c;
import com.google.android.gms.ads.d_2;
import com.seltevex.sudanweather.R;

class FacebookAdListener2 extends a_2 {

    final MainActivity.MainWeatherFragment holder;

    FacebookAdListener2(final MainActivity.MainWeatherFragment holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void a(com.facebook.ads.b_2 ad, c error) {
        super.a(ad, error);
        // Builds the request through the service locator's Forecast2, so that lookup must succeed
        // here.
        d_2 request = ((Forecast2)ServiceLocator.instance.lookup(WeatherController.class.getName())).buildAdRequest();
        holder.bannerAd.a(request);
        ((FrameLayout)holder.rootView.findViewById(R.id.adviewLayout)).setBackground(null);
        // The ad layout is made visible with its background cleared.
        holder.rootView.findViewById(R.id.adviewLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public void c(com.facebook.ads.b_2 ad) {
        super.c(ad);
        // isInitialized is set only here, together with hiding the ad layout and showing the
        // banner container.
        holder.isInitialized = true;
        holder.rootView.findViewById(R.id.adviewLayout).setVisibility(View.GONE);
        holder.bannerContainer.setVisibility(View.VISIBLE);
    }
}
