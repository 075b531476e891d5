/*
 * Completion callback of an async JSON lookup. It builds a fresh CityEntry list from the array,
 * stores it in the controller and calls refreshUi so listeners see it.
 */
package app.weather2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import java.util.ArrayList;

/**
 * The answer of lookupfornearbycity.php, a JSON array of {"name", "id", "cityid"}: becomes the
 * controller's city list, and the listeners are told.
 */
class CityLookupCallback implements FutureCallback<JsonArray> {
	final WeatherController controller;

	CityLookupCallback(WeatherController controller) {
		this.controller = controller;
	}

	@Override
	public void onCompleted(Exception e, JsonArray result) {
		ArrayList<CityEntry> cities = new ArrayList<CityEntry>();
		// On an error or a null result the list is left empty rather than null, so the city page
		// still stops its spinner.
		if (e == null && result != null) {
			for (JsonElement element : result) {
				// Each element must be an object holding all three keys; a missing key throws
				// here, and the controller keeps its old list.
				JsonObject city = element.getAsJsonObject();
				cities.add(new CityEntry(city.get("name").getAsString(), city.get("id").getAsString(),
						city.get("cityid").getAsInt()));
			}
		}
		// A new list object on every answer, so the city page's reference check always treats it
		// as new.
		controller.cities = cities;
		controller.refreshUi();
	}
}
