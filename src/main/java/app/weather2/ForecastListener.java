/*
 * Called by ActivityRunnable for every registered listener, with no detail of what changed.
 */
package app.weather2;

/** Told whenever the controller's state changes. */
public interface ForecastListener {
	void onDataChanged();
}
