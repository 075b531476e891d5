/*
 * Walks a copy of the controller's listener list, so a listener may add or remove listeners inside
 * onDataChanged without a ConcurrentModificationException.
 */
package app.weather2;

import java.util.ArrayList;

/** Run on the UI thread after a change: tells every registered listener. */
class ActivityRunnable implements Runnable {
	final WeatherController controller;

	ActivityRunnable(WeatherController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		for (ForecastListener listener : new ArrayList<ForecastListener>(controller.listeners))
			listener.onDataChanged();
	}
}
