/*
 * Lets the user look up a city by name in a dialog and pick one. A search click hands the typed
 * text to the weather settings' loadCityLookup, and results arrive through onDataChanged, the
 * ForecastListener callback registered with those settings, which fills the list from getCities.
 * Picking a row saves the city in CityRegions, the settings and shared preferences, then dismisses
 * the dialog, and onDismiss ends the activity. The listener is added in onCreate and removed in
 * onDestroy.
 */
package com.seltevex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ScaleXSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

public class SelectCityActivity extends Activity implements DialogInterface.OnDismissListener,AdapterView.OnItemSelectedListener,AdapterView.OnItemClickListener,ForecastListener {

	ListView cityList;

	/**
	 * Created in onCreate after the listener is registered, so onDataChanged checks it for null in
	 * case a callback comes before the dialog exists.
	 */
	Dialog dialog = null;
	private WeatherSettings manager;
	@Override
	public void onDataChanged() {
		// With no cities yet, the list and the search controls are left unchanged.
		if (!(manager.getCities()==null)){
			// A finished lookup brings back the search button and hides the spinner that the
			// search click showed.
			if(dialog!=null){
				((ImageView)dialog.findViewById(R.id.searchbutton)).setVisibility(View.VISIBLE);
				((ProgressBar)dialog.findViewById(R.id.search_progressbar)).setVisibility(View.INVISIBLE);
			}
			// The adapter is rebuilt from a fresh array on each change, so the rows match
			// getCities at that moment, which onItemClick relies on.
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter(
					this, android.R.layout.simple_list_item_1, manager.getCities().toArray());
			if(cityList!=null)
				cityList.setAdapter(adapter);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ServiceLocator serviceLocator = ServiceLocator.instance;
		manager = (WeatherSettings)serviceLocator.getService(WeatherController.class.getName());
		// Registered before the dialog and list exist; onDataChanged tolerates both being null.
		manager.addListener(this);

		super.onCreate(savedInstanceState);
		// Both spans cover only the first character, so the title string must have at least one;
		// NORMAL style and scale 1 leave the text unchanged.
		SpannableStringBuilder builder = new SpannableStringBuilder(getResources().getString(R.string.selectcity_title_string));
		StyleSpan fontStyleSpan = new StyleSpan(Typeface.NORMAL);
		ScaleXSpan fontScaleSpan = new ScaleXSpan(1);
		builder.setSpan(fontStyleSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		builder.setSpan(fontScaleSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		dialog = new Dialog(this);
		dialog.setContentView(R.layout.selectcitylayout);
		dialog.setTitle(builder);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(this);

		ImageView searchbtn = (ImageView)dialog.findViewById(R.id.searchbutton);
		searchbtn.setOnClickListener(this.new SearchClickListener());

		cityList = (ListView) dialog.findViewById(R.id.mylist2);

		cityList.setOnItemSelectedListener(this);
		cityList.setOnItemClickListener(this);
		// The list stays empty until the first lookup result arrives.
		String[] entries ={};
		ArrayAdapter<?> adapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_list_item_1, entries);
		cityList.setAdapter(adapter);
		dialog.show();

		// Toggle keyboard
		InputMethodManager imm =
				(InputMethodManager) SelectCityActivity.this.getSystemService(
						Context.INPUT_METHOD_SERVICE
				);
		// SHOW_FORCED brings up the keyboard so the city name can be typed right away.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	// Starts a city lookup with the name typed in the dialog
	private class SearchClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			ImageView searchbtn = (ImageView)dialog.findViewById(R.id.searchbutton);
			EditText edittext = (EditText) dialog.findViewById(R.id.citynameedittext);
			String params = edittext.getText().toString();
			// getText().toString() is never null, so only empty input is skipped: no lookup and no
			// spinner, yet the keyboard is still hidden below.
			if((params!=null)&&(!params.equals(""))) {
				((ProgressBar)dialog.findViewById(R.id.search_progressbar)).setVisibility(View.VISIBLE);
				manager.loadCityLookup(params);
			}
			InputMethodManager imm =(InputMethodManager) SelectCityActivity.this.getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
		}

	}

	@Override
	protected void onDestroy() {
		// Removing the listener stops lookup results from reaching this activity once it is
		// destroyed.
		manager.removeListener(this);
		super.onDestroy();
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
		// Any dismissal, including a cancel by the back key since the dialog is cancelable,
		// finishes the activity this way.
		onBackPressed();
	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// position is the row and indexes getCities() directly, so the list must not change
		// between display and click.
		CityEntry entry = manager.getCities().get(position);
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(manager.getActivity());

		ServiceLocator serviceLocator = ServiceLocator.instance;
		CityRegions cReg = (CityRegions) serviceLocator.getService(CityRegions.class.getName());
		// CityRegions is keyed by the entry's name and getId, while the settings and preferences
		// take getCityId.
		cReg.addEntry(entry.getName(), entry.getId());
		manager.setCityId(entry.getCityId());
		manager.setDisplayedCity(entry.getName());
		
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("sudandisplayedfavoriscity",entry.getName());
		editor.putInt("SudanCityId",entry.getCityId());
		// commit writes synchronously, so the choice is stored before the dialog closes.
		editor.commit();
		// Dismissing the dialog ends the activity through onDismiss.
		dialog.dismiss();
	}


	/**
	 * Repeats the onItemClick steps, so moving the selection by keyboard or trackball also saves
	 * that city and closes the dialog.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		CityEntry entry = manager.getCities().get(position);
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(manager.getActivity());

		ServiceLocator serviceLocator = ServiceLocator.instance;
		CityRegions cReg = (CityRegions) serviceLocator.getService(CityRegions.class.getName());
		cReg.addEntry(entry.getName(), entry.getId());
		manager.setCityId(entry.getCityId());
		manager.setDisplayedCity(entry.getName());
		
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("sudandisplayedfavoriscity",entry.getName());
		editor.putInt("SudanCityId",entry.getCityId());
		editor.commit();
		dialog.dismiss();
	}


	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
