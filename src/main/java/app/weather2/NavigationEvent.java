/*
 * ARTCILE_SELECTION is the constant's real name and must be written exactly so.
 */
package app.weather2;

/** User navigation steps that the controller counts to pace interstitials. */
public enum NavigationEvent {
	MAP_MODE_SELECTION, MENU_SELECTION, ALERT_MENU_SELECTION, ARTCILE_SELECTION, PERIOD_SELECTION, MAP_SLIDING, BACK_PRESSED
}
