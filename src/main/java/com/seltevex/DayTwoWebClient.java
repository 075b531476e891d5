/*
 * Each time the WebView finishes loading a page, this switches the owner fragment's settings to
 * day two, morning, including on reloads.
 */
package com.seltevex;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.weather2.DayPart;
import app.weather2.ForecastDay;

class DayTwoWebClient extends WebViewClient {
    final MainActivity.MainWeatherFragment owner;
    DayTwoWebClient(MainActivity.MainWeatherFragment mainWeatherFragment) {
        owner = mainWeatherFragment;
    }

    @Override
    public void onPageFinished(WebView view,String url) {
        owner.settings.setDayPeriod(ForecastDay.DAY_TWO, DayPart.MORNING);
    }

}
