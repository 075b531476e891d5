package app.weather2;

/** One result of a city lookup: its name, its server id and the city id of its forecasts. */
public class CityEntry {
	private final String name;
	private final String id;
	private final int cacheVersion;

	public CityEntry(String name, String id, int cacheVersion) {
		this.name = name;
		this.id = id;
		this.cacheVersion = cacheVersion;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	/** The city id, under the name the controller keeps it. */
	public int getCacheVersion() {
		return cacheVersion;
	}

	@Override
	public String toString() {
		return name;
	}
}
