/*
 * Constants such as chancetstorms, Flurries and the _QUESTION variants keep their exact spelling
 * and case, since condition names are matched against them.
 */
package app.weather2;

/** Weather conditions as the server names them; a few constants keep the server spelling. */
public enum WeatherCondition {
	THUNDERSTORM, CLOUDY, MOSTLY_CLOUDY, DUST_LOW_QUESTION, DUST_LOW, DUST_HIGH, DUST_HIGH_QUESTION, PARTLY_CLOUDY,
	MOSTLY_SUNNY, SNOW_MIXED, QUITE_CLOUDY, RAIN, HEAVY_RAIN, HEAVY_RAIN_STORM, CHANCE_OF_RAIN, CHANCE_OF_RAIN_QUESTION,
	CHANCE_OF_SNOW, chancetstorms, chancetstorms_question, chancetstormswithout, SNOW, MIST, FOG, SOME_RAIN,
	SOME_RAIN_QUESTION, SNOW_SHOWERS, SNOW_SHOWERS_QUESTION, FEW_SHOWERS, CLEAR, HAZY, SLEET, Flurries, SNOW_QUESTION
}
