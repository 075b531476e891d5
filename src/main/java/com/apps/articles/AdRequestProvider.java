/*
 * Abstract base for ad sources. It keeps change listeners, ad unit ids, interval and offset
 * settings and a weak context reference, and it builds every ad request through the shared weather
 * settings service.
 */
package com.apps.articles;

import android.content.Context;

import com.apps.util.ServiceLocator;
import com.google.android.gms.ads.AdRequest;

import app.weather2.WeatherSettings;
import app.weather2.WeatherController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class AdRequestProvider {

	// a tag for logging
	private final String TAG = AdRequestProvider.class.getCanonicalName();

	/**
	 * These listeners are told in registration order, through notifyListeners, when the ad data
	 * changes.
	 */
	protected List<AdsChangeListener> listeners;

	/**
	 * This starts out holding null, so reads get null until a subclass replaces it; the weak
	 * reference never keeps a context alive.
	 */
	protected WeakReference<Context> contextRef;

	protected ArrayList<String> adUnitIds;

	protected int adInterval;

	protected int adOffset;


	public AdRequestProvider() {
		this.listeners = new ArrayList<AdsChangeListener>();
		this.contextRef = new WeakReference<Context>(null);
		this.adUnitIds = new ArrayList<String>();
	}



	public synchronized void addListener(final AdsChangeListener listener) {
		this.listeners.add(listener);
	}

	protected void notifyListeners() {
		for(AdsChangeListener listener: this.listeners) {
			listener.onDataChanged();
		}
	}

	protected synchronized AdRequest buildAdRequest() {
		return ((WeatherSettings) ServiceLocator.getService(WeatherController.class.getName())).buildAdRequest();
	}


	public interface AdsChangeListener {
		void onDataChanged();
	}
}
