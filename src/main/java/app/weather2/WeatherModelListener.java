/*
 * Told by CityWeather.notifyListeners, with the changed model as the argument.
 */
package app.weather2;

public interface WeatherModelListener {
	void onModelChanged(CityWeather model);
}
