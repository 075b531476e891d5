// Stand-in for Facebook Audience Network's banner view (see Ad): empty until filled, then a
// coloured strip.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private AdListener listener;

    /**
     * Placement id and size are ignored here; the real view requests that placement at that size.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (AdSettings.fill) {
                    setBackgroundColor(Color.rgb(66, 103, 178));
                    setMinimumHeight(50);
                }
                if (listener == null) return;
                if (AdSettings.fill) listener.onAdLoaded(AdView.this); else listener.onError(AdView.this, AdError.NO_FILL);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
