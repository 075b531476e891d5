/*
 * Keeps the main weather view in step with the shared weather settings. It registers itself as a
 * forecast listener when built, and each data change shows the displayed city and either scrolls
 * the day detail swipe view to the active day or hides it when no day is active. It also copies
 * the selected day's period from settings.
 */
package com.seltevex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.weather2.DayPart;
import app.weather2.WeatherSettings;
import app.weather2.ForecastDay;
import app.weather2.ForecastListener;
import app.weather2.WeatherController;

import com.apps.util.ServiceLocator;
import com.seltevex.sudanweather.R;

import java.util.ArrayList;

import uk.co.jasonfry.android.tools.ui.SwipeView;

public class WeatherPanel implements ForecastListener {

    private WeatherSettings settings;
    private View rootView;
    private Animation growAnimation;
    private Animation fadeAnimation;
    private ArrayList<TextView> textViews;
    /**
     * Last known period of the selected day, starts as morning and is updated in onDataChanged.
     */
    private DayPart timeOfDay = DayPart.MORNING;
    private boolean animating = false;
    /**
     * The service locator must already hold the weather controller as a WeatherSettings, or the cast
     * throws ClassCastException.
     */
    public WeatherPanel(View mainView) {
        rootView = mainView;
        textViews = new ArrayList<>();
        settings = (WeatherSettings) ServiceLocator.instance.getService(WeatherController.class.getName());
        settings.addListener(this);
        growAnimation = AnimationUtils.loadAnimation(settings.getActivity(), R.anim.grow_from_center);
        fadeAnimation = AnimationUtils.loadAnimation(settings.getActivity(), R.anim.fadout_to_center);
    }

    @Override
    public void onDataChanged() {
        ForecastDay activeDay = settings.getDayState();
        TextView cityView = (TextView) rootView.findViewById(R.id.main_city_name);
        cityView.setText(settings.getDisplayedCity());
        if (!activeDay.equals(ForecastDay.NONE)) {
            SwipeView window = (SwipeView)rootView.findViewById(R.id.detailed_day_data_window);
            window.setVisibility(View.VISIBLE);
            // dayIndex gives a zero-based page, so DAY_THREE scrolls to page 2.
            window.smoothScrollToPage(dayIndex(activeDay));
            window.invalidate();
        } else {
            rootView.findViewById(R.id.detailed_day_data_window).setVisibility(View.GONE);
        }
        // The period comes from the selected day, which need not be the active day shown above.
        if (settings.getDayPeriod(settings.getSelectedDay()) != timeOfDay) {
            timeOfDay = settings.getDayPeriod(settings.getSelectedDay());
        }
    }

    // Page index of the given day in the swipe view.
    private int dayIndex(ForecastDay day) {
        switch (day) {
            // NONE shares page 0 with day one, but onDataChanged hides the view for NONE rather
            // than scrolling.
            case NONE:
            case DAY_ONE:
                return 0;
            case DAY_TWO:
                return 1;
            case DAY_THREE:
                return 2;
            case DAY_FOUR:
                return 3;
            case DAY_FIVE:
                return 4;
            case DAY_SIX:
                return 5;
            case DAY_SEVEN:
                return 6;
        }
        // Java needs a return after a switch on an enum with no default; it is reached only for a
        // constant not listed above.
        return 0;
    }
}
