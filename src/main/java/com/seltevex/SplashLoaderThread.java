/*
 * The loop polls splash.waiting every 100 ms and counts time only while waiting is still true. It
 * stops once splashDuration milliseconds are counted or waiting turns false; with a splashDuration
 * of 2000, about 20 sleeps pass first. Then updateWeather runs on this thread. The three failure
 * statuses send what 0 or 1, and success posts a NoOpRunnable to the UI thread.
 */
package com.seltevex;

import android.os.Handler;
import android.os.Message;

/**
 * Waits out the splash, then runs the weather update on this background thread and reports
 * failures to the handler.
 */
class SplashLoaderThread extends Thread { final SplashActivity splash; final Handler messageHandler; SplashLoaderThread(SplashActivity splashActivity, final Handler splashHandler){splash = splashActivity; messageHandler = splashHandler;}
	@Override public void run(){
		int times = 0;
		try{
			// wait for the splash duration unless the screen is touched
			while (splash.waiting) { if (times<splash.splashDuration){ Thread.sleep(100); if (splash.waiting) times+=100; } else{ break; } }
		} catch (Exception ex){
		} finally {
			// Being in finally, the update runs even if the sleep is interrupted.
			WeatherStatus result= splash.dataChecker.updateWeather();
			System.err.println(" Request resuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuult "+result);
			if (result.equals(WeatherStatus.FAILED)){
				// dispatchMessage calls handleMessage on this thread, not on the handler's looper.
				// The handler then moves to the UI thread itself.
				Message msg = new Message(); msg.what=0; messageHandler.dispatchMessage(msg); interrupt();
			} else if (result.equals(WeatherStatus.FAILED_API_VERSION_OLD)){
				// An outdated API version uses what 1, but the handler treats all values alike.
				Message msg = new Message(); msg.what=1; messageHandler.dispatchMessage(msg); interrupt();
			} else if (result.equals(WeatherStatus.FAILED_DATA_NOT_UP_TO_DATE)){
				// A stale-data result sends the same what value, 0, as FAILED.
				Message msg = new Message(); msg.what=0; messageHandler.dispatchMessage(msg); interrupt();
			} else {
				splash.runOnUiThread (new NoOpRunnable(this));
			}
		}
	}
}
