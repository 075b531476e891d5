/*
 * Completion callback for an async Forecasts request. On success it builds a weather model for
 * each forecast through the CityRepository service and shows it in the FavorisLayout. An exception
 * or a null result is ignored.
 */
package com.apps.views;

import app.weather2.CityRepository;

import com.apps.managers.Forecast;
import com.apps.managers.Forecasts;
import com.apps.util.ServiceLocator;

class ForecastsResultCallback implements com.koushikdutta.async.future.FutureCallback<Forecasts> {
	final FavorisLayout favorisLayout;
	
	ForecastsResultCallback(FavorisLayout favorisLayout){
		this.favorisLayout = favorisLayout;
	}
	
	public void onCompleted(Exception exception, Forecasts forecasts) {
		if(exception == null && forecasts != null){
			// With several forecasts, each one replaces the previous model, so the layout ends
			// showing the last one.
			for(Forecast f : forecasts.getForecasts()){
				ServiceLocator locator = ServiceLocator.instance;
				CityRepository forecastFactory = (CityRepository)locator.getService(CityRepository.class.getName());
				favorisLayout.weatherModel = forecastFactory.buildWeatherModel(f);
				favorisLayout.showWeather(favorisLayout.weatherModel);
			}
		}
	}
	
}
