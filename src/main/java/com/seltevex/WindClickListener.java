/*
 * Switches the fragment's map to the wind display when its menu button is clicked, counting a map
 * mode navigation and then showing the button's wind icon as selected.
 */
package com.seltevex;

import android.view.View;

import app.weather2.NavigationEvent;

import com.apps.views.WeatherDisplayType;
import com.seltevex.sudanweather.R;

class WindClickListener implements View.OnClickListener {

    final MainActivity.MainWeatherFragment holder;

    WindClickListener(final MainActivity.MainWeatherFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.updateMenuIcons();
        holder.settings.countNavigation(NavigationEvent.MAP_MODE_SELECTION);
        holder.settings.setDisplayType(WeatherDisplayType.WIND);
        holder.windMenuIcon.setImageResource(R.drawable.windicon50_selected);
    }
}
