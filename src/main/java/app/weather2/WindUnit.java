/*
 * Wind speed in kilometres or miles per hour.
 */
package app.weather2;

public enum WindUnit {
	KMPH, MPH
}
