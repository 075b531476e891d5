/*
 * Lays out a vertical, centred stack: a white label, a 64-pixel icon and a white value. Each
 * setter stores its field and calls update at once, and subclasses may replace update. The
 * defaults are the first day at noon with no model. The constructor never calls update, so a new
 * view shows empty text until a setter runs.
 */
package com.apps.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.weather2.CityWeather;
import app.weather2.DayPart;
import app.weather2.ForecastDay;
import app.weather2.HourlyForecast;

import com.apps.util.WeatherUtils;

/** One period of one day of a city: the period's name, the condition icon and the temperature. */
public class PeriodWeatherDataView extends LinearLayout {
	protected ForecastDay day = ForecastDay.DAY_ONE;
	protected DayPart period = DayPart.NOON;
	protected CityWeather model;
	final TextView label;
	final ImageView icon;
	final TextView value;

	public PeriodWeatherDataView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		label = new TextView(context);
		icon = new ImageView(context);
		value = new TextView(context);
		label.setTextColor(Color.WHITE);
		value.setTextColor(Color.WHITE);
		addView(label);
		addView(icon, new LayoutParams(64, 64));
		addView(value);
	}

	public void setDay(ForecastDay day) {
		this.day = day;
		update();
	}

	public void setPeriod(DayPart period) {
		this.period = period;
		update();
	}

	public void setModel(CityWeather model) {
		this.model = model;
		update();
	}

	/**
	 * The label is set before the null checks, so it names the period even when the value shows
	 * --.
	 */
	protected void update() {
		label.setText(WeatherUtils.getDayPartName(period, getContext()));
		// No model, or no forecast for this day and period, shows -- and clears the icon;
		// otherwise the temperature is shown with a degree sign, for example 31°.
		HourlyForecast forecast = model == null ? null : model.getDayPart(day, period);
		if (forecast == null) {
			value.setText("--");
			icon.setImageDrawable(null);
			return;
		}
		value.setText(forecast.getTemperature() + "°");
		// Non-night periods pass true, the same flag DayWeatherDataView passes for its noon icon;
		// night periods pass false.
		icon.setImageResource(WeatherUtils.getWeatherIconRes(forecast.getWeatherCode(), !WeatherUtils.isNightPart(period)));
	}
}
