/*
 * When the day-five forecast page finishes loading in its WebView, sets noon as day five's period
 * in the shared weather settings, on every page finish.
 */
package com.seltevex;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.weather2.DayPart;
import app.weather2.ForecastDay;

class DayFiveWebClient extends WebViewClient {

    final MainActivity.MainWeatherFragment holder;

    DayFiveWebClient(final MainActivity.MainWeatherFragment holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        holder.settings.setDayPeriod(ForecastDay.DAY_FIVE, DayPart.NOON);
    }
}
