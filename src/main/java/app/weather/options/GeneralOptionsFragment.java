/*
 * A preference screen built from the general_options XML resource; the framework saves each change
 * to the default shared preferences.
 */
package app.weather.options;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.seltevex.sudanweather.R;

/**
 * The general options: units, animated icons, alerts and favourites, stored in the default
 * preferences, which the controller listens to.
 */
public class GeneralOptionsFragment extends PreferenceFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, which sets up the preference manager that this call uses.
		addPreferencesFromResource(R.xml.general_options);
	}
}
