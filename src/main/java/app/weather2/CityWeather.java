/*
 * Keeps one city's current conditions, its forecasts in a map keyed by date and period, and a list
 * of model listeners. Setters never notify; writers change the values and then call
 * notifyListeners. getDayPart turns a ForecastDay into a date through WeatherUtils and the
 * controller, then reads the map.
 */
package app.weather2;

import com.apps.util.ServiceLocator;
import com.apps.util.WeatherUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The forecasts of one city, by date (yyyy-MM-dd) and day period; views listen to its changes. */
public class CityWeather {
	private final int id;
	private final String name;
	/**
	 * Starts empty, so it is null only when a caller sets null.
	 */
	private String lastUpdated = "";
	private HourlyForecast current;
	/**
	 * The key is the date, a slash and the period's constant name; for example, the NIGHT entry of
	 * date D is "D/NIGHT".
	 */
	private final Map<String, HourlyForecast> forecasts = new HashMap<String, HourlyForecast>();
	private final List<WeatherModelListener> listeners = new ArrayList<WeatherModelListener>();

	public CityWeather(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCityName() {
		return name;
	}

	public String getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(String lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public HourlyForecast getCurrent() {
		return current;
	}

	public void setCurrent(HourlyForecast current) {
		this.current = current;
	}

	public void putForecast(String date, DayPart period, HourlyForecast forecast) {
		// Putting the same date and period again replaces the earlier forecast.
		forecasts.put(date + "/" + period, forecast);
	}

	public HourlyForecast getForecast(String date, DayPart period) {
		// Returns null when nothing is stored for that date and period.
		return forecasts.get(date + "/" + period);
	}

	/** The forecast of a day of the controller's week (DAY_ONE is the controller's date). */
	public HourlyForecast getDayPart(ForecastDay day, DayPart period) {
		// The controller is looked up on every call, so it must be registered by the time views
		// ask for forecasts.
		WeatherSettings controller = (WeatherSettings) ServiceLocator.getService(WeatherController.class.getName());
		return getForecast(WeatherUtils.getForecastDate(day, controller), period);
	}

	public void addListener(WeatherModelListener listener) {
		// Duplicates are ignored by equals, so each listener is told only once per notification.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeListener(WeatherModelListener listener) {
		listeners.remove(listener);
	}

	public void notifyListeners() {
		// Iterates a copy, so a listener may remove itself inside onModelChanged.
		for (WeatherModelListener listener : new ArrayList<WeatherModelListener>(listeners))
			listener.onModelChanged(this);
	}
}
