/*
 * Stacks a white city name above a large DayView fixed to the first forecast day, and registers
 * itself as a listener with the WeatherSettings from ServiceLocator. On each onDataChanged it
 * shows or hides itself by the favourites flag. load fetches weatherDataUrl plus the city id
 * through Ion, and both callbacks receive this layout.
 */
package com.apps.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.weather2.CityWeather;
import app.weather2.WeatherSettings;
import app.weather2.ForecastDay;
import app.weather2.ForecastListener;
import app.weather2.WeatherController;

import com.apps.util.ServiceLocator;
import com.koushikdutta.ion.Ion;

/**
 * The favourites box of the map: loads the favourite city's forecasts from weatherdata.php and
 * shows its day tile; a tap refreshes the main screen. Shown while the favourites display is on.
 */
public class FavorisLayout extends LinearLayout implements ForecastListener {
	final WeatherSettings controller;
	CityWeather weatherModel;
	/** The city id of the last load; a new one in the controller loads again. */
	private int loadedCity = -1;
	private final TextView cityName;
	private final DayView dayView;

	public FavorisLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		controller = (WeatherSettings) ServiceLocator.getService(WeatherController.class.getName());
		setOrientation(VERTICAL);
		cityName = new TextView(context);
		cityName.setTextColor(0xFFFFFFFF);
		dayView = new DayView(context, null, DayViewSize.LARGE);
		dayView.setDay(ForecastDay.DAY_ONE);
		addView(cityName);
		addView(dayView);
		setOnClickListener(new FavorisClickListener(this));
		controller.addListener(this);
	}

	@Override
	public void onDataChanged() {
		setVisibility(controller.isFavorisVisible() ? VISIBLE : GONE);
		// Reloads only when the city changed. Because loadedCity starts at -1, the first
		// notification always loads unless the controller's id is also -1.
		if (controller.getCityId() != loadedCity)
			load();
	}

	/** Requests the forecasts of the favourite city (the controller's city id). */
	public void load() {
		// Recorded before the request starts, so another onDataChanged during the download does
		// not start a second load of the same city.
		loadedCity = controller.getCityId();
		// The cast assumes the registered controller is a WeatherController. The city id is
		// appended as plain digits, for example 664.
		String url = ((WeatherController) controller).weatherDataUrl + controller.getCityId();
		Ion.with(getContext()).load(url).as(new ForecastsCallbackBase(this)).setCallback(new ForecastsResultCallback(this));
	}

	/**
	 * The model must be non-null, because its name is read without a check.
	 */
	public void showWeather(CityWeather model) {
		cityName.setText(model.getName());
		dayView.setModel(model);
	}
}
