package app.weather2;

import com.google.android.gms.ads.AdListener;

/** The controller's AdMob interstitial: when it is closed, the back navigation goes on. */
class AdLoadCallback extends AdListener {
	final WeatherController controller;

	AdLoadCallback(WeatherController controller) {
		this.controller = controller;
	}

	@Override
	public void onAdClosed() {
		if (controller.activity != null)
			controller.activity.handleBackNavigation();
	}
}
