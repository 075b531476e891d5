/*
 * Decodes drawable resources into bitmaps once and keeps them in a static map keyed by resource
 * id, so a repeated id returns the same Bitmap. The Resources come from the activity of the
 * controller registered in the ServiceLocator, so that service must be registered before the first
 * uncached id.
 */
package com.apps.views;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.weather2.WeatherSettings;
import app.weather2.WeatherController;

import com.apps.util.ServiceLocator;

import java.util.HashMap;

public final class BitmapCache {

	private static HashMap<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>(100);
	private static Bitmap cachedBitmap;
	
	public final static Bitmap getBitmap(int resId){

		cachedBitmap = bitmapCache.get(resId);
		
		if(cachedBitmap == null){
			
			ServiceLocator locator = ServiceLocator.instance;
			WeatherSettings forecastController = (WeatherSettings)locator.getService(WeatherController.class.getName());
			Resources resources = forecastController.getActivity().getResources();
		
			final BitmapFactory.Options options = new BitmapFactory.Options();
	        // With inScaled off, the bitmap keeps the resource's own pixel size and no density
	        // scaling is applied.
	        options.inTargetDensity = 160; //DisplayMetrics.DENSITY_DEFAULT;
	        options.inScaled = false;
	        cachedBitmap = BitmapFactory.decodeResource(resources, resId, options);
	        bitmapCache.put(resId, cachedBitmap);
	        
		}
		
		return cachedBitmap;
	}
}
