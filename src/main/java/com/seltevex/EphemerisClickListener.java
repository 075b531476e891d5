/*
 * Switches the fragment's map to the ephemeris display when its menu button is clicked, counting
 * this as a map mode navigation and showing the button's icon as selected.
 */
package com.seltevex;

import android.view.View;

import app.weather2.NavigationEvent;

import com.apps.views.WeatherDisplayType;
import com.seltevex.sudanweather.R;

class EphemerisClickListener implements View.OnClickListener {

    final MainActivity.MainWeatherFragment holder;

    EphemerisClickListener(final MainActivity.MainWeatherFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // updateMenuIcons runs before the selected image is set, so that image is the last one
        // applied to this icon.
        holder.updateMenuIcons();
        holder.settings.countNavigation(NavigationEvent.MAP_MODE_SELECTION);
        holder.settings.setDisplayType(WeatherDisplayType.EPHEMERIS);
        holder.ephemerisMenuIcon.setImageResource(R.drawable.epemerisicon45_selected);
    }
}
