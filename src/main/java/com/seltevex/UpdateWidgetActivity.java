/*
 * Hosts a widget screen picked from intent extras: the map-additional type gets a forecast
 * fragment wrapping a configured widget page, a default widget gets a city selection fragment, and
 * the up arrow goes back.
 */
package com.seltevex;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.MenuItem;

import app.ui.ForecastFragment;
import app.weather.city.CitySelectionFragment;
import app.weather2.WeatherSettings;
import app.weather2.WeatherController;
import com.apps.mainpage.MainPageType;
import com.apps.mainpage.WidgetPageFragment;
import com.apps.util.ServiceLocator;
import com.seltevex.sudanweather.R;

public class UpdateWidgetActivity extends android.support.v7.app.AppCompatActivity {
	private FragmentManager fragmentManager;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addwidgetactivitylayout);
		ServiceLocator serviceLocator = ServiceLocator.instance;
		WeatherSettings manager = (WeatherSettings) serviceLocator.getService(WeatherController.class.getName());
		// The up arrow appears only when the action bar, the settings service and its activity are
		// all present.
		if (this.getSupportActionBar() != null && manager != null && manager.getActivity() != null)
        {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
		fragmentManager = getFragmentManager();
		String widgetType = getIntent().getStringExtra("KEY_WIDGET_TYPE");
		// A missing widget id reads as 0.
		int widgetId = getIntent().getIntExtra("KEY_WIDGET_ID", 0);
		boolean isDefault = getIntent().getBooleanExtra("KEY_WIDGET_IS_DEFAULT", false);
		// Calling equals on the constant's value means a missing type extra simply fails the
		// match.
		if (MainPageType.MAP_ADDITIONAL.getValue().equals(widgetType)) {
			WidgetPageFragment mainPage = new WidgetPageFragment();
			mainPage.setType(widgetType);
			mainPage.setWidgetId(widgetId);
            // The widget page, set up with type and id, is wrapped in a ForecastFragment that
            // replaces content_frame.
            ForecastFragment an = new ForecastFragment(mainPage,true);
			fragmentManager.beginTransaction().replace(R.id.content_frame, an).commit();
		} else if (isDefault) {
			CitySelectionFragment mNoteFragment = CitySelectionFragment.newInstance("");
			fragmentManager.beginTransaction().replace(R.id.content_frame, mNoteFragment).commit();
		}
	 
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The up arrow behaves like the back key.
		if (id == android.R.id.home){
			this.onBackPressed(); 
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
