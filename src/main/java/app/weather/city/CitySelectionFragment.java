/*
 * On view creation it gets the controller, wires the search button and result list, registers
 * itself as a controller listener and searches for the query argument. search shows the progress
 * bar and asks the controller for a lookup. The controller later calls onDataChanged, which binds
 * the new city list if it is a different object from the one shown. Picking a row records the
 * entry in CityRegions, sets the controller's city id and displayed name, and writes both to the
 * default shared preferences.
 */
package app.weather.city;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.weather.CityRegions;
import app.weather2.CityEntry;
import app.weather2.WeatherSettings;
import app.weather2.ForecastListener;
import app.weather2.WeatherController;

import com.apps.util.ServiceLocator;
import com.seltevex.sudanweather.R;

import java.util.ArrayList;

/**
 * The city page: a typed or searched name is looked up on the server, and the chosen result
 * becomes the displayed city, in the controller and in the preferences.
 */
public class CitySelectionFragment extends Fragment implements ForecastListener, AdapterView.OnItemClickListener {
	/**
	 * Fetched under WeatherController's name but used through the WeatherSettings type.
	 */
	private WeatherSettings controller;
	private View rootView;
	/**
	 * The list currently bound to the view. It is compared by reference, so the same list object
	 * is never bound twice.
	 */
	private ArrayList<CityEntry> shown;

	/**
	 * The query goes in the arguments Bundle so it survives the framework re-creating the
	 * fragment.
	 */
	public static CitySelectionFragment newInstance(String query) {
		CitySelectionFragment fragment = new CitySelectionFragment();
		Bundle args = new Bundle();
		args.putString("query", query);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		controller = (WeatherSettings) ServiceLocator.getService(WeatherController.class.getName());
		rootView = inflater.inflate(R.layout.selectcitylayout, container, false);
		((ListView) rootView.findViewById(R.id.mylist2)).setOnItemClickListener(this);
		final EditText input = (EditText) rootView.findViewById(R.id.citynameedittext);
		rootView.findViewById(R.id.searchbutton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search(input.getText().toString());
			}
		});
		// With no arguments or no query key the text is empty, and the search below does nothing.
		String query = getArguments() == null ? "" : getArguments().getString("query", "");
		input.setText(query);
		// The listener is registered before the first search so the lookup's answer cannot arrive
		// unseen.
		controller.addListener(this);
		search(query);
		return rootView;
	}

	/** Looks the name up; an empty name looks nothing up. */
	void search(String name) {
		// Null, empty and whitespace-only names start no lookup and leave the search button
		// visible.
		if (name == null || name.trim().isEmpty())
			return;
		// Shows the spinner in place of the button until onDataChanged swaps them back.
		rootView.findViewById(R.id.search_progressbar).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.searchbutton).setVisibility(View.GONE);
		controller.loadCityLookup(name.trim());
	}

	@Override
	public void onDataChanged() {
		// Skips calls before the view exists, while the fragment is detached, before any lookup
		// has answered, and for controller changes that leave the same list object in place.
		if (rootView == null || !isAdded() || controller.getCities() == null || controller.getCities() == shown)
			return;
		shown = controller.getCities();
		((ProgressBar) rootView.findViewById(R.id.search_progressbar)).setVisibility(View.GONE);
		((ImageView) rootView.findViewById(R.id.searchbutton)).setVisibility(View.VISIBLE);
		((ListView) rootView.findViewById(R.id.mylist2)).setAdapter(
				new ArrayAdapter<CityEntry>(getActivity(), android.R.layout.simple_list_item_1, shown));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the shown list directly, because the list has no header rows.
		CityEntry entry = shown.get(position);
		((CityRegions) ServiceLocator.getService(CityRegions.class.getName())).addEntry(entry.getName(), entry.getId());
		// The string id goes to CityRegions above, while the int city id selects the forecasts
		// here.
		controller.setCityId(entry.getCityId());
		controller.setDisplayedCity(entry.getName());
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
		editor.putString("sudandisplayedfavoriscity", entry.getName());
		editor.putInt("SudanCityId", entry.getCityId());
		// commit writes synchronously, so both keys are on storage before the click returns.
		editor.commit();
	}
}
