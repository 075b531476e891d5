/*
 * Reuses GraphsFragment's web view unchanged and only swaps the URL for the controller's
 * technicalMapsUrl field.
 */
package app.weather.technical;

import app.weather.graphs.GraphsFragment;
import app.weather2.WeatherController;

/** The technical map page: the server's technical maps page in a web view. */
public class TechnicalMapFragment extends GraphsFragment {

	@Override
	protected String pageUrl(WeatherController controller) {
		return controller.technicalMapsUrl;
	}
}
