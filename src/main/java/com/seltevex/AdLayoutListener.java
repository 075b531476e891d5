package com.seltevex;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.b_2;
import com.seltevex.sudanweather.R;

class AdLayoutListener extends b_2 {

    final MainActivity.MainWeatherFragment holder;
    final FrameLayout layout;

    AdLayoutListener(final MainActivity.MainWeatherFragment holder, final FrameLayout layout) {
        super();
        this.holder = holder;
        this.layout = layout;
    }

    @Override
    public void a(int code) {
        // The base class runs first. Then the ad layout is hidden, the Facebook ad refreshed and
        // the banner container shown.
        super.a(code);
        holder.rootView.findViewById(R.id.adviewLayout).setVisibility(View.GONE);
        holder.facebookAd.refresh();
        // The background is cleared in both callbacks, whichever one fires.
        layout.setBackground(null);
        holder.bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void d() {
        super.d();
        layout.setBackground(null);
    }
}
