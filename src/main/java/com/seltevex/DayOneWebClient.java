/*
 * When the day-one forecast page finishes loading, stores the fragment's current time of day as
 * day one's period, read at that moment rather than fixed.
 */
package com.seltevex;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.weather2.ForecastDay;

class DayOneWebClient extends WebViewClient {

    final MainActivity.MainWeatherFragment holder;

    DayOneWebClient(final MainActivity.MainWeatherFragment holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        holder.settings.setDayPeriod(ForecastDay.DAY_ONE, holder.timeOfDay);
    }
}
