/*
 * update scans every DayPart of the chosen day, keeping the lowest and highest temperature among
 * the parts that have a forecast, and takes the day's icon from the noon part alone. The inherited
 * period label is hidden.
 */
package com.apps.views;

import android.content.Context;

import app.weather2.DayPart;
import app.weather2.HourlyForecast;

import com.apps.util.WeatherUtils;

/** The whole of one day of a city: the noon condition and the lowest and highest temperature. */
public class DayWeatherDataView extends PeriodWeatherDataView {

	public DayWeatherDataView(Context context) {
		super(context);
		label.setVisibility(GONE);
	}

	@Override
	protected void update() {
		int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
		for (DayPart part : DayPart.values()) {
			HourlyForecast forecast = model == null ? null : model.getDayPart(day, part);
			if (forecast != null) {
				min = Math.min(min, forecast.getTemperature());
				max = Math.max(max, forecast.getTemperature());
			}
		}
		HourlyForecast noon = model == null ? null : model.getDayPart(day, DayPart.NOON);
		// min > max only when no part had a forecast, so the text is --; for example, parts at 24,
		// 31 and 28 show 24° / 31°.
		value.setText(min > max ? "--" : min + "° / " + max + "°");
		if (noon != null)
			icon.setImageResource(WeatherUtils.getWeatherIconRes(noon.getWeatherCode(), true));
		else
			icon.setImageDrawable(null);
	}
}
