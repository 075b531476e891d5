// Stand-in for the AdMob SDK's banner view (see MobileAds): a plain box that shows nothing until
// an ad is filled, then a coloured strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;
    private String adUnitId;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here, unlike the real view, which lays the ad out at this size.
     */
    public void setAdSize(AdSize size) {}

    public void setAdUnitId(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) throw new IllegalArgumentException("The ad unit ID must be set");
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The request, extras included, is ignored; MobileAds.fill alone decides the outcome.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = MobileAds.fill;
                if (loaded) {
                    setBackgroundColor(Color.rgb(255, 214, 0));
                    setMinimumHeight(50);
                }
                if (listener == null) return;
                if (loaded) listener.onAdLoaded(); else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void destroy() {
        listener = null;
    }
}
