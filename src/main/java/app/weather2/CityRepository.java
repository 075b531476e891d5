/*
 * Holds one CityWeather per city id in a map guarded by the instance lock, plus listeners told of
 * each stored city. put swaps the model under the lock and then calls the repository's listeners
 * and the model's own listeners outside it, on a copied list, so a callback may read the
 * repository or register listeners. buildWeatherModel converts a JSON Forecast into a model but
 * does not store it.
 */
package app.weather2;

import com.apps.managers.Cd;
import com.apps.managers.Datum;
import com.apps.managers.Forecast;
import com.apps.util.WeatherUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The weather models of the cities, by city id, filled by the forecast download. */
public class CityRepository implements DataSource {
	private final Map<Integer, CityWeather> cities = new HashMap<Integer, CityWeather>();
	private final List<CityDataListener> listeners = new ArrayList<CityDataListener>();

	public synchronized CityWeather getCity(int cityId) {
		return cities.get(cityId);
	}

	/**
	 * Same lookup as getCity; null when no model is stored for that id.
	 */
	public CityWeather getWeatherModel(int cityId) {
		return getCity(cityId);
	}

	/** Stores a city's model, replacing the previous one, and tells the listeners. */
	public void put(CityWeather city) {
		List<CityDataListener> copy;
		synchronized (this) {
			// Keyed by the model's id, so a new model for the same id replaces the old one, and
			// listeners attached to the old model stay on the old object.
			cities.put(city.getId(), city);
			copy = new ArrayList<CityDataListener>(listeners);
		}
		for (CityDataListener listener : copy)
			listener.onCityDataLoaded(city);
		city.notifyListeners();
	}

	public synchronized void registerListener(CityDataListener listener) {
		// contains uses equals, so registering the same listener twice has no effect.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	/** Builds a model from the JSON forecast of one city (weatherdata.php). */
	public CityWeather buildWeatherModel(Forecast forecast) {
		CityWeather model = new CityWeather(forecast.getCityId(), forecast.getCity());
		// A forecast with no data yields a model holding only the id and the name.
		if (forecast.getData() == null)
			return model;
		for (Datum day : forecast.getData()) {
			// Days without period entries are skipped.
			if (day.getCds() == null)
				continue;
			for (Cd cd : day.getCds()) {
				// hr must be a DayPart constant name, and the numeric fields must be integer
				// strings, or this throws.
				model.putForecast(day.getDate(), DayPart.valueOf(cd.getHr()), new HourlyForecast(
						Integer.parseInt(cd.getTp()), WeatherUtils.conditionFromName(cd.getCd()),
						Integer.parseInt(cd.getSp()), WeatherUtils.getWindDirectionFromName(cd.getDir()),
						Integer.parseInt(cd.getP()), Integer.parseInt(cd.getHm())));
			}
		}
		return model;
	}
}
