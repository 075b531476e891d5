/*
 * Handles a submitted search: hides the soft keyboard, counts a menu navigation, replaces the main
 * content frame with a city selection fragment built from the query, then clears and unfocuses the
 * search box.
 */
package com.seltevex;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.weather2.NavigationEvent;
import app.weather.city.CitySelectionFragment;

import com.seltevex.sudanweather.R;

class SearchListener implements SearchView.OnQueryTextListener {

    final MainActivity activity;
    final SearchView searchView;

    SearchListener(final MainActivity activity, final SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so that step is
        // skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        activity.settings.countNavigation(NavigationEvent.MENU_SELECTION);
        CitySelectionFragment findFragment = CitySelectionFragment.newInstance(query);
        activity.fragmentManager.beginTransaction().replace(R.id.content_frame, findFragment).commit();
        // Passing false clears the box without submitting the empty query.
        searchView.setQuery("", false);
        searchView.setPressed(false);
        searchView.clearFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Returning true marks each text change as handled, so the view's default suggestion
        // handling does not run.
        return true;
    }
}
