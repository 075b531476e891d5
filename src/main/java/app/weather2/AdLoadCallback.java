/*
 * Adds nothing to BackPressCallback: only the type differs, and onAdClosed behaves the same way.
 */
package app.weather2;

/** The controller's AdMob interstitial: when it is closed, the back navigation goes on. */
class AdLoadCallback extends BackPressCallback {

	AdLoadCallback(WeatherController controller) {
		super(controller);
	}
}
