/*
 * Two seasons; the configuration's season value arrives separately as a raw string.
 */
package app.weather2;

public enum Season {
	WINTER, SUMMER
}
