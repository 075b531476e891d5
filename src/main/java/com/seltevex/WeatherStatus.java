/*
 * Lists one success value and three distinct failure causes a download can report.
 */
package com.seltevex;

/** Result of a weather download. */
public enum WeatherStatus {
	SUCCESS, FAILED, FAILED_API_VERSION_OLD, FAILED_DATA_NOT_UP_TO_DATE
}
