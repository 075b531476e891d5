/*
 * Pairs each page kind with its string value; the only constant, MAP_ADDITIONAL, carries
 * map_additional.
 */
package com.apps.mainpage;

/** The kinds of home-screen widget page, by the value a widget carries in KEY_WIDGET_TYPE. */
public enum MainPageType {
	MAP_ADDITIONAL("map_additional");

	private final String value;

	MainPageType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
