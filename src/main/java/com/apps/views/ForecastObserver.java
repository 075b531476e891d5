/*
 * Marker interface with no methods, so it declares nothing to implement.
 */
package com.apps.views;

public interface ForecastObserver {
}
