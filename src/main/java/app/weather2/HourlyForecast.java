/*
 * An immutable record of six values for one period, as the parsers read them. The integers are
 * stored without unit conversion, and the condition and wind direction come from WeatherUtils name
 * lookups.
 */
package app.weather2;

/** The forecast of one city for one date and day period. */
public class HourlyForecast {
	private final int temperature;
	private final WeatherCondition weatherCode;
	private final int windSpeed;
	private final WindDirection windDirection;
	/**
	 * Filled from the pop attribute in XML, or the p field in JSON.
	 */
	private final int precipitation;
	private final int humidity;

	public HourlyForecast(int temperature, WeatherCondition weatherCode, int windSpeed, WindDirection windDirection,
			int precipitation, int humidity) {
		this.temperature = temperature;
		this.weatherCode = weatherCode;
		this.windSpeed = windSpeed;
		this.windDirection = windDirection;
		this.precipitation = precipitation;
		this.humidity = humidity;
	}

	public int getTemperature() {
		return temperature;
	}

	public WeatherCondition getWeatherCode() {
		return weatherCode;
	}

	public int getWindSpeed() {
		return windSpeed;
	}

	public WindDirection getWindDirection() {
		return windDirection;
	}

	public int getPrecipitation() {
		return precipitation;
	}

	public int getHumidity() {
		return humidity;
	}
}
