/*
 * When the day-three forecast page finishes loading in its WebView, sets morning as day three's
 * period in the shared weather settings, on every page finish.
 */
package com.seltevex;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.weather2.DayPart;
import app.weather2.ForecastDay;

class DayThreeWebClient extends WebViewClient {

    final MainActivity.MainWeatherFragment holder;

    DayThreeWebClient(final MainActivity.MainWeatherFragment holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        holder.settings.setDayPeriod(ForecastDay.DAY_THREE, DayPart.MORNING);
    }
}
