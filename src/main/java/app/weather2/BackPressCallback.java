/*
 * An AdMob listener holding the controller. When the ad closes, it resumes back navigation through
 * the controller's activity, and does nothing while no activity is attached.
 */
package app.weather2;

import com.google.android.gms.ads.AdListener;

/** Set on the interstitial shown on a back press: when it closes, the back navigation goes on. */
class BackPressCallback extends AdListener {
	final WeatherController controller;

	BackPressCallback(WeatherController controller) {
		this.controller = controller;
	}

	@Override
	public void onAdClosed() {
		if (controller.activity != null)
			controller.activity.handleBackNavigation();
	}
}
