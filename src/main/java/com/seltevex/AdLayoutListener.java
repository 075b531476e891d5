/*
 * Reacts to a Google banner ad's load result for a weather fragment: a failed load hides the ad
 * layout and switches to the fragment's other ad, and a successful load only clears the layout's
 * placeholder background.
 */
package com.seltevex;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.seltevex.sudanweather.R;

class AdLayoutListener extends AdListener {

    final MainActivity.MainWeatherFragment holder;
    final FrameLayout layout;

    AdLayoutListener(final MainActivity.MainWeatherFragment holder, final FrameLayout layout) {
        super();
        this.holder = holder;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(int code) {
        super.onAdFailedToLoad(code);
        holder.rootView.findViewById(R.id.adviewLayout).setVisibility(View.GONE);
        // The other ad is loaded first, and then its container is made visible.
        holder.facebookAd.loadAd();
        layout.setBackground(null);
        holder.bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        layout.setBackground(null);
    }
}
