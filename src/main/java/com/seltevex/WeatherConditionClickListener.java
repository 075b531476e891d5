/*
 * Switches the fragment's map to the weather condition display when its menu button is clicked,
 * counting a map mode navigation and showing that button's icon as selected.
 */
package com.seltevex;

import android.view.View;

import app.weather2.NavigationEvent;

import com.apps.views.WeatherDisplayType;
import com.seltevex.sudanweather.R;

class WeatherConditionClickListener implements View.OnClickListener {

    final MainActivity.MainWeatherFragment holder;

    WeatherConditionClickListener(final MainActivity.MainWeatherFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Icons are updated first, so the selected image set last stays on this button.
        holder.updateMenuIcons();
        holder.settings.countNavigation(NavigationEvent.MAP_MODE_SELECTION);
        holder.settings.setDisplayType(WeatherDisplayType.WEATHER_CONDITION);
        holder.weatherMenuIcon.setImageResource(R.drawable.weathericon50_selected);
    }
}
