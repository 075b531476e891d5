/*
 * Six display modes; the constants carry no data of their own.
 */
package com.apps.views;

/** What the forecast map shows for each station. */
public enum WeatherDisplayType {
	WEATHER_CONDITION, WIND, POP, EPHEMERIS, HUMIDITY, TIDE
}
