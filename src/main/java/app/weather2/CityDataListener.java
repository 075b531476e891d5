/*
 * Called by CityRepository.put with each city model just stored.
 */
package app.weather2;

public interface CityDataListener {
	void onCityDataLoaded(CityWeather model);
}
