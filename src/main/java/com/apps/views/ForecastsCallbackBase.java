/*
 * A Gson TypeToken for Forecasts that also keeps a reference to a FavorisLayout.
 */
package com.apps.views;

import com.apps.managers.Forecasts;

class ForecastsCallbackBase extends com.google.gson.reflect.TypeToken<Forecasts>{

	final FavorisLayout favorisLayout;
	
	ForecastsCallbackBase(FavorisLayout favoris){
		favorisLayout = favoris;
	}
	
}
