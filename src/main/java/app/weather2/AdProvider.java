/*
 * Three constants whose ordinals 0, 1 and 2 follow the declared order.
 */
package app.weather2;

/** The ad networks, in the order of the source id letters A, F and M. */
public enum AdProvider {
	ADMOB, FACEBOOK, MOPUB
}
