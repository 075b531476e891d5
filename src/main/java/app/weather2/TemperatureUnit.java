/*
 * Celsius and Fahrenheit, as the single-letter constants C and F.
 */
package app.weather2;

public enum TemperatureUnit {
	C, F
}
