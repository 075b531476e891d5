/*
 * An immutable map station: a forecast city id, two names and an altitude. name2 has no getter.
 */
package app.weather2;

/** A station of the forecast map: the city whose forecast it shows and its id in the map page. */
public class Station {
	private final int cityId;
	private final String name;
	private final String name2;
	private final int altitude;

	public Station(int cityId, String name, String name2, int altitude) {
		this.cityId = cityId;
		this.name = name;
		this.name2 = name2;
		this.altitude = altitude;
	}

	public int getCityId() {
		return cityId;
	}

	public String getName() {
		return name;
	}

	public int getAltitude() {
		return altitude;
	}
}
