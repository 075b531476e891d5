/*
 * Robolectric tests that drive the city lookup, the general options and the about page of
 * MainActivity through their real views, then check the shared WeatherController and the default
 * SharedPreferences. Each test starts from MainScreens.open, so the city ids and names it expects
 * come from that forecast download. Pages are reached through drawer menu actions followed by an
 * idle of the main looper, and the fragment in content_frame is looked up again after each move.
 * City lookups finish asynchronously, so results waits for the list to fill before any row is
 * read.
 */
package com.seltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import app.weather.city.CitySelectionFragment;
import app.weather2.ForecastDay;
import app.weather2.HourlyForecast;

import com.apps.util.WeatherUtils;
import com.seltevex.sudanweather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AppHost;

@RunWith(RobolectricTestRunner.class)
public class CityAndOptionsTest {

    /**
     * Waits, with the 10000 limit given to AppHost.runUntil, until the mylist2 list under page has
     * an adapter holding at least one row, then returns that list. The null check comes first
     * because the adapter is not set before the first result arrives. The runUntil result is
     * ignored, so after a timeout the list is still returned and the caller's own assertions fail.
     */
    private static ListView results(View page) throws Exception {
        final ListView list = (ListView) page.findViewById(R.id.mylist2);
        AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000);
        return list;
    }

    /** On the city page: an empty name looks nothing up; a typed one is looked up, and the choice becomes the displayed city. */
    @Test
    public void cityPageLooksUpAndAppliesTheChosenCity() throws Exception {
        MainActivity activity = MainScreens.open();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.drawer_options_city, 0);
        MainScreens.idle();
        View page = activity.getFragmentManager().findFragmentById(R.id.content_frame).getView();
        // A click while the name field is still empty must start nothing: the button stays visible
        // and the controller's city list is still null.
        page.findViewById(R.id.searchbutton).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.searchbutton).getVisibility());
        assertNull(MainScreens.controller().getCities());
        ((EditText) page.findViewById(R.id.citynameedittext)).setText("كسلا");
        page.findViewById(R.id.searchbutton).performClick();
        // The lookup for the typed name must yield exactly one row.
        ListView list = results(page);
        assertEquals(1, list.getAdapter().getCount());
        // performItemClick with a null view picks row 0 as a user tap would.
        list.performItemClick(null, 0, 0);
        MainScreens.idle();
        assertEquals("كسلا", MainScreens.controller().getDisplayedCity());
        // The chosen row's id must reach the controller and be stored under SudanCityId; 664 is
        // only the getInt fallback, so reading 664 here would mean nothing was written.
        assertEquals(667, MainScreens.controller().getCityId());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(667, prefs.getInt("SudanCityId", 664));
        assertEquals("كسلا", prefs.getString("sudandisplayedfavoriscity", ""));
    }

    /** From outside the page: the toolbar's SearchView and an ACTION_SEARCH intent open the page with the name looked up. */
    @Test
    public void toolbarSearchAndSearchIntentOpenTheCityPage() throws Exception {
        MainActivity activity = MainScreens.open();
        // The SearchView is the action view of the toolbar's action_search item; setQuery with
        // submit set to true fires the query as if search were pressed.
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("Port", true);
        MainScreens.idle();
        CitySelectionFragment page = (CitySelectionFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        ListView portResults = results(page.getView());
        // A non-empty list is not enough here, so the test also waits until the first row holds
        // the expected name before asserting it.
        AppHost.runUntil(() -> "بورتسودان".equals(portResults.getAdapter().getItem(0).toString()), 10000);
        assertEquals("بورتسودان", portResults.getAdapter().getItem(0).toString());

        // ACTION_SEARCH with SearchManager.QUERY is delivered through screen.newIntent, so the
        // already running activity receives it as a new intent rather than starting again.
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "نيالا");
        MainScreens.screen.newIntent(intent);
        MainScreens.idle();
        // The page is fetched again because the earlier reference need not be the fragment now
        // shown.
        page = (CitySelectionFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        ListView nyalaResults = results(page.getView());
        AppHost.runUntil(() -> "نيالا".equals(nyalaResults.getAdapter().getItem(0).toString()), 10000);
        assertEquals("نيالا", nyalaResults.getAdapter().getItem(0).toString());
    }

    /** The city dialog looks nothing up for an empty name, searches the typed name, and choosing a result applies it and closes. */
    @Test
    public void cityDialogAppliesTheChoiceAndCloses() throws Exception {
        MainScreens.open();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // setup runs the activity through create, start and resume; the city dialog it shows is
        // then the latest dialog known to ShadowDialog.
        SelectCityActivity dialogActivity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.searchbutton).performClick();
        // With an empty name the progress bar stays GONE, meaning no search was started.
        assertEquals(View.GONE, dialog.findViewById(R.id.search_progressbar).getVisibility());
        ((EditText) dialog.findViewById(R.id.citynameedittext)).setText("Dongola");
        dialog.findViewById(R.id.searchbutton).performClick();
        // results takes a page view, so the list's root view stands for the dialog's whole view
        // tree.
        ListView list = results(dialog.findViewById(R.id.mylist2).getRootView());
        list.performItemClick(null, 0, 0);
        MainScreens.idle();
        assertEquals("دنقلا", MainScreens.controller().getDisplayedCity());
        assertEquals(678, PreferenceManager.getDefaultSharedPreferences(dialogActivity).getInt("SudanCityId", 664));
        // Choosing a row must both finish the dialog activity and dismiss its dialog.
        assertTrue(dialogActivity.isFinishing());
        assertFalse(dialog.isShowing());

        // Once the screen is gone, a later lookup no longer reaches its list.
        SelectCityActivity closed = Robolectric.buildActivity(SelectCityActivity.class).setup().pause().stop().destroy().get();
        // The lookup is started on the controller directly, with no screen involved.
        MainScreens.controller().loadCityLookup("Kassala");
        // runUntil's boolean result is asserted, so the test fails if the lookup never finishes;
        // only after that is the closed activity's list checked for rows.
        assertTrue(AppHost.runUntil(() -> MainScreens.controller().getCities().get(0).getName().equals("كسلا"), 10000));
        assertEquals(0, closed.cityList.getAdapter().getCount());
    }

    /** The options page writes the keys the controller listens to; back on the map, the favourites box is hidden and the days are in °F and mph. */
    @Test
    public void generalOptionsReachTheController() throws Exception {
        MainActivity activity = MainScreens.open();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.drawer_options_general, 0);
        MainScreens.idle();
        // A PreferenceFragment lists its preferences in the ListView with android.R.id.list.
        ListView options = (ListView) activity.getFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(android.R.id.list);
        // Row 4 is clicked; the assertions below expect it to switch favorisdisplay from its
        // default true to false, and the controller to follow.
        options.performItemClick(null, 4, 0);
        MainScreens.idle();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("favorisdisplay", true));
        assertFalse(MainScreens.controller().isFavorisVisible());
        PreferenceFragment page = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        ListPreference temperature = (ListPreference) page.findPreference("temperature");
        temperature.setValue(temperature.getEntryValues()[1].toString()); // the °F entry, as the page stores it
        ((ListPreference) page.findPreference("wind")).setValue("mph");
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.drawer_weather_forecast_map, 0);
        MainScreens.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.favoris_layout).getVisibility());
        // The expected value is city 687's day-one forecast in the period the controller currently
        // uses, converted by the same WeatherUtils helpers the assertions name.
        HourlyForecast kosseir = MainScreenTest.forecast(687, ForecastDay.DAY_ONE, MainScreens.controller().getDayPeriod(ForecastDay.DAY_ONE));
        // The last loaded URL holds the script last written into the map page; its tail carries
        // the value of the last station written.
        String script = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(script, script.endsWith("innerHTML = " + WeatherUtils.celsiusToFahrenheit(kosseir.getTemperature()) + ";})()"));
        // Switching to wind mode rewrites the script at once, now with the wind speed converted to
        // miles.
        activity.findViewById(R.id.weather_mode_wind_menu).performClick();
        script = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(script, script.endsWith("innerHTML = " + WeatherUtils.kmToMiles(kosseir.getWindSpeed()) + ";})()"));
    }

    /** The about page shows the privacy page for the device language. */
    @Test
    public void aboutPageShowsThePrivacyPageInTheDeviceLanguage() throws Exception {
        MainActivity activity = MainScreens.open();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.drawer_about, 0);
        MainScreens.idle();
        WebView page = (WebView) activity.getFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.webview);
        // The expected suffix is built from the default Locale's language, so the check holds
        // under whatever locale the run uses.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("myprivacy.php?app=wsear&lang=" + java.util.Locale.getDefault().getLanguage()));
    }
}
