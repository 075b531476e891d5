/*
 * Eight compass points, plus VARIABLE for wind without a steady direction.
 */
package app.weather2;

public enum WindDirection {
	NORTH, NORTH_EAST, EAST, SOUTH_EAST, SOUTH, SOUTH_WEST, WEST, NORTH_WEST, VARIABLE
}
