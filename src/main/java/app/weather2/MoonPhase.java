/*
 * The four principal lunar phases, listed in the order they occur over a cycle.
 */
package app.weather2;

public enum MoonPhase {
	NEW, FIRST_QUARTER, FULL, LAST_QUARTER
}
