/*
 * A Facebook interstitial listener that resumes back navigation through the controller's activity
 * on dismissal, and does nothing while no activity is attached.
 */
package app.weather2;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;

/** The controller's Facebook interstitial: when it is dismissed, the back navigation goes on. */
class FacebookAdCallback extends AbstractAdListener {
	final WeatherController controller;

	FacebookAdCallback(WeatherController controller) {
		this.controller = controller;
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		if (controller.activity != null)
			controller.activity.handleBackNavigation();
	}
}
