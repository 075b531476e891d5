/*
 * An immutable value of three fields. toString returns the name, so an ArrayAdapter lists entries
 * by name.
 */
package app.weather2;

/** One result of a city lookup: its name, its server id and the city id of its forecasts. */
public class CityEntry {
	private final String name;
	private final String id;
	private final int cityId;

	public CityEntry(String name, String id, int cityId) {
		this.name = name;
		this.id = id;
		this.cityId = cityId;
	}

	public String getName() {
		return name;
	}

	/**
	 * The string id, which is distinct from the int city id used for forecasts.
	 */
	public String getId() {
		return id;
	}

	/** The city id of its forecasts. */
	public int getCityId() {
		return cityId;
	}

	@Override
	public String toString() {
		return name;
	}
}
