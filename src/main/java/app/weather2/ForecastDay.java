/*
 * NONE comes first and CURRENT last, so DAY_ONE to DAY_SEVEN have ordinals 1 to 7.
 */
package app.weather2;

/** The days of the forecast: the current conditions, the seven forecast days, and none selected. */
public enum ForecastDay {
	NONE, DAY_ONE, DAY_TWO, DAY_THREE, DAY_FOUR, DAY_FIVE, DAY_SIX, DAY_SEVEN, CURRENT
}
