/*
 * Holds a weak context reference and the AdViews whose ads have loaded, in arrival order. setupAd
 * attaches an AdLoadListener to a view, and fetchAd posts an AdLoadRunnable to the main thread.
 * onAdFetched records a view once and notifies listeners, and getAdForIndex serves the views by
 * arrival index.
 */
package com.apps.articles;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Loads the ad rows of a list; each loaded ad is kept by index and the list is told. */
public class AdLoader extends AdRequestProvider {
	final String TAG = AdLoader.class.getCanonicalName();
	private final List<AdView> fetched = new ArrayList<AdView>();

	public AdLoader(Context context) {
		// A weak reference, so the loader does not keep the activity alive.
		this.contextRef = new WeakReference<Context>(context);
	}

	public void setupAd(AdView adView) {
		adView.setAdListener(new AdLoadListener(this, adView));
	}

	public void fetchAd(AdView adView) {
		new Handler(Looper.getMainLooper()).post(new AdLoadRunnable(this, adView));
	}

	synchronized void onAdFetched(AdView adView) {
		if (!fetched.contains(adView))
			fetched.add(adView);
		// Listeners are told even when the view was already recorded.
		notifyListeners();
	}

	public synchronized Object getAdForIndex(int index) {
		// An index at or past the number of loaded ads returns null, so the list row can show a
		// placeholder.
		return index < fetched.size() ? fetched.get(index) : null;
	}
}
