/*
 * Switches the fragment's map to the POP display when its menu button is clicked: menu icons are
 * updated, a map mode navigation is counted, the display type is set and the button's icon is
 * shown as selected.
 */
package com.seltevex;

import android.view.View;

import app.weather2.NavigationEvent;

import com.apps.views.WeatherDisplayType;
import com.seltevex.sudanweather.R;

class PopClickListener implements View.OnClickListener {

    final MainActivity.MainWeatherFragment holder;

    PopClickListener(final MainActivity.MainWeatherFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.updateMenuIcons();
        holder.settings.countNavigation(NavigationEvent.MAP_MODE_SELECTION);
        holder.settings.setDisplayType(WeatherDisplayType.POP);
        holder.popMenuIcon.setImageResource(R.drawable.popicon45_selected);
    }
}
