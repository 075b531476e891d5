/*
 * The constant names must match the period values exactly, because both parsers use valueOf.
 */
package app.weather2;

/** The four periods of a forecast day. */
public enum DayPart {
	MORNING, NOON, EVENING, NIGHT
}
