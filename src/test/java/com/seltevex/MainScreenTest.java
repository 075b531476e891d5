/*
 * Robolectric tests of MainActivity's main screen: drawer navigation, the WebView day pages filled
 * by script, the period menu, the detailed-day window, the favourites box, the text-size dialog,
 * day thumbnails, back handling, interstitial pacing and the alert popup. Most tests start from
 * MainScreens.open, and expected values are read back from the CityRepository in ServiceLocator
 * through forecast rather than written into the test, so they match whatever the download
 * produced. Script checks read the WebView shadow's last loaded URL and compare its tail with one
 * station's value. Animated steps use MainScreens.settle, plain posted work uses MainScreens.idle.
 */
package com.seltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;

import app.alert.ui.AlertFragment;
import app.weather.city.CitySelectionFragment;
import app.weather.graphs.GraphsFragment;
import app.weather.options.GeneralOptionsFragment;
import app.weather.technical.TechnicalMapFragment;

import com.apps.articles.ArticleFragment;
import com.apps.articles.ArticlesFragment;
import com.seltevex.sudanweather.R;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.weather2.CityRepository;
import app.weather2.DayPart;
import app.weather2.ForecastDay;
import app.weather2.HourlyForecast;

import com.apps.util.ServiceLocator;
import com.apps.util.WeatherUtils;
import com.apps.views.CircleMenuView;
import com.apps.views.FavorisLayout;
import com.apps.views.SearchLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import standin.AppHost;
import uk.co.jasonfry.android.tools.ui.SwipeView;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Title, and each of the 11 drawer entries opens its page, closes the drawer and sets the text-size item. */
    @Test
    public void drawerEntriesOpenTheirPages() throws Exception {
        MainActivity activity = MainScreens.open();
        // The controller must hold the very activity that was opened.
        assertSame(activity, MainScreens.controller().getActivity());
        assertEquals(activity.getString(R.string.app_name), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        NavigationView drawer = (NavigationView) activity.findViewById(R.id.nav_view);
        // The drawer's 11 items match the 11 rows of the pages table below.
        assertEquals(11, drawer.getMenu().size());
        // Each row holds a drawer item id, the fragment class expected in content_frame, and
        // whether the toolbar's change_text_size item is visible; only the first four pages show
        // it. The map row comes last, so the loop ends back on the main page.
        Object[][] pages = { { R.id.drawer_weather_forecast_text, ArticleFragment.class, true },
                { R.id.drawer_graphs, GraphsFragment.class, true }, { R.id.drawer_alert, AlertFragment.class, true },
                { R.id.drawer_technical_map, TechnicalMapFragment.class, true },
                { R.id.drawer_news_local, ArticlesFragment.class, false }, { R.id.drawer_news_regional, ArticlesFragment.class, false },
                { R.id.drawer_news_world, ArticlesFragment.class, false },
                { R.id.drawer_options_city, CitySelectionFragment.class, false },
                { R.id.drawer_options_general, GeneralOptionsFragment.class, false }, { R.id.drawer_about, AboutFragment.class, false },
                { R.id.drawer_weather_forecast_map, MainActivity.MainWeatherFragment.class, false } };
        DrawerLayout layout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        for (Object[] page : pages) {
            // The drawer is opened again without animation before every entry, so each entry can
            // be checked to close it.
            layout.openDrawer(GravityCompat.START, false);
            drawer.getMenu().performIdentifierAction((Integer) page[0], 0);
            // settle rather than idle, so the drawer's closing slide runs to its end before
            // isDrawerOpen is checked.
            MainScreens.settle(activity);
            Fragment shown = activity.getFragmentManager().findFragmentById(R.id.content_frame);
            assertEquals(page[1], shown.getClass());
            assertEquals(page[2], ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.change_text_size).isVisible());
            assertFalse(layout.isDrawerOpen(GravityCompat.START));
        }
    }

    /**
     * Fetches the CityRepository registered in ServiceLocator under its class name, the repository
     * the download filled, and returns the forecast for the given city, day and day part. It is
     * package-private so CityAndOptionsTest can use it too.
     */
    static HourlyForecast forecast(int cityId, ForecastDay day, DayPart period) {
        return ((CityRepository) ServiceLocator.getService(CityRepository.class.getName())).getCity(cityId).getDayPart(day, period);
    }

    /** What the controller last wrote into a day's page, once the page has loaded. */
    private static String pageScript(MainActivity activity, int webViewId) {
        WebView page = (WebView) activity.findViewById(webViewId);
        // Robolectric's WebView runs no page, so the client's onPageFinished is called by hand
        // with the map asset's URL to trigger what the app writes once the page has loaded; idle
        // then runs any posted work before the last loaded URL is read.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/sudanmap.html");
        MainScreens.idle();
        return shadowOf(page).getLastLoadedUrl();
    }

    /** The day pages get each station's value by mode; the mode icons show the mode. */
    @Test
    public void mapPageShowsStationValuesByMode() throws Exception {
        MainActivity activity = MainScreens.open();
        assertEquals("الخرطوم", ((TextView) activity.findViewById(R.id.main_city_name)).getText().toString());
        String script = pageScript(activity, R.id.webview);
        HourlyForecast kosseir = forecast(687, ForecastDay.DAY_ONE, MainScreens.controller().getDayPeriod(ForecastDay.DAY_ONE));
        // The script must address the Kosseir element and end with city 687's temperature, the
        // last value written.
        assertTrue(script, script.contains("getElementById('Kosseir')") && script.endsWith("innerHTML = " + kosseir.getTemperature() + ";})()"));

        // The wind mode click rewrites the script straight away, without another onPageFinished.
        activity.findViewById(R.id.weather_mode_wind_menu).performClick();
        script = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(script, script.contains("icons/arrow_west.png") && script.endsWith("innerHTML = " + kosseir.getWindSpeed() + ";})()"));
        // getCreatedFromResId shows which drawable each icon was made from: the wind icon takes
        // its selected variant and the weather icon falls back to its plain one.
        assertEquals(R.drawable.windicon50_selected, shadowOf(((ImageView) activity.findViewById(R.id.weather_mode_wind_menu)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.weathericon50, shadowOf(((ImageView) activity.findViewById(R.id.weather_mode_weather_menu)).getDrawable()).getCreatedFromResId());
    }

    /** After the map is swiped to day 3, the period menu redraws day 3 in the chosen period and marks only its icon. */
    @Test
    public void periodMenuRedrawsTheSelectedDay() throws Exception {
        MainActivity activity = MainScreens.open();
        ((SwipeView) activity.findViewById(R.id.real_view_switcher)).scrollToPage(2);
        CircleMenuView menu = (CircleMenuView) activity.findViewById(R.id.circle_menu);
        // Child 0 of the CircleMenuView opens the menu; child 1 is the group holding the four
        // period entries.
        menu.getChildAt(0).performClick();
        android.view.ViewGroup entries = (android.view.ViewGroup) menu.getChildAt(1);
        assertTrue(entries.getChildAt(1).isShown());
        // Entry 1 is chosen; because the map was scrolled to page 2, the choice applies to
        // DAY_THREE and sets it to NOON.
        entries.getChildAt(1).performClick();
        assertEquals(DayPart.NOON, MainScreens.controller().getDayPeriod(ForecastDay.DAY_THREE));
        // The entries are hidden again once one is chosen.
        assertFalse(entries.isShown());
        // webview3 is the day-three page, so its script must end with the NOON temperature of city
        // 687 for that day.
        String script = shadowOf((WebView) activity.findViewById(R.id.webview3)).getLastLoadedUrl();
        assertTrue(script, script.endsWith("innerHTML = " + forecast(687, ForecastDay.DAY_THREE, DayPart.NOON).getTemperature() + ";})()"));
        // One expected drawable per entry in order; only entry 1, the one chosen, uses its
        // selected variant.
        int[] marks = { R.drawable.sunrize, R.drawable.sunday_selected, R.drawable.sunset, R.drawable.night };
        for (int i = 0; i < marks.length; i++)
            assertEquals(marks[i], shadowOf(((ImageView) entries.getChildAt(i)).getDrawable()).getCreatedFromResId());
    }

    /** Swiping the map to a day opens the detailed-day window on it; its panel shows the city, the date and four periods; close hides it. */
    @Test
    public void detailedDayWindowOpensOnTheSwipedDay() throws Exception {
        MainActivity activity = MainScreens.open();
        ((SwipeView) activity.findViewById(R.id.real_view_switcher)).scrollToPage(2);
        // settle lets the swipe and the window's appearance run, and draws frames so the views get
        // real sizes.
        MainScreens.settle(activity);
        // Page index 2 maps to DAY_THREE.
        assertEquals(ForecastDay.DAY_THREE, MainScreens.controller().getDayState());
        SwipeView window = (SwipeView) activity.findViewById(R.id.detailed_day_data_window);
        assertEquals(View.VISIBLE, window.getVisibility());
        // The detailed window scrolls to the same page: for a width w its scrollX must be 2 * w.
        assertEquals(2 * window.getWidth(), window.getScrollX());
        // Child 2 of the window's container is the panel for page 2.
        SearchLayout panel = (SearchLayout) window.getChildContainer().getChildAt(2);
        // The header is the first TextView found depth-first in the panel.
        TextView header = (TextView) MainScreens.findView(panel, TextView.class);
        String title = header.getText().toString();
        // A width above zero shows the header was laid out; the title must contain the city name
        // and end with the panel's own formatted date for index 2.
        assertTrue(title, header.getWidth() > 0 && title.contains("الخرطوم") && title.endsWith(panel.formatDate(2)));
        // The cells sit two levels down, one per DayPart in ordinal order; child 2 of each cell
        // holds the temperature followed by a degree sign, for city 664.
        android.view.ViewGroup cells = (android.view.ViewGroup) ((android.view.ViewGroup) panel.getChildAt(1)).getChildAt(0);
        for (DayPart part : DayPart.values()) {
            android.view.ViewGroup cell = (android.view.ViewGroup) cells.getChildAt(part.ordinal());
            assertTrue(cell.getWidth() > 0);
            assertEquals(forecast(664, ForecastDay.DAY_THREE, part).getTemperature() + "°", ((TextView) cell.getChildAt(2)).getText().toString());
        }
        // The close button is child 2 of the first row inside the panel's first child.
        View close = ((android.view.ViewGroup) ((android.view.ViewGroup) panel.getChildAt(0)).getChildAt(0)).getChildAt(2);
        close.performClick();
        // Three seconds of main looper time let the closing run to its end before the day state
        // and visibility are checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(ForecastDay.NONE, MainScreens.controller().getDayState());
        assertEquals(View.GONE, window.getVisibility());
    }

    /** The favourites box loads the favourite city's days; its day tile opens the city dialog; a chosen city reloads the box. */
    @Test
    public void favouritesBoxShowsTheCityAndItsTileOpensTheCityDialog() throws Exception {
        MainActivity activity = MainScreens.open();
        final FavorisLayout box = (FavorisLayout) activity.findViewById(R.id.favoris_layout);
        // The box fills asynchronously, so the test waits until its first child, the city name,
        // has text.
        AppHost.runUntil(() -> ((TextView) box.getChildAt(0)).getText().length() > 0, 10000);
        StringBuilder texts = new StringBuilder();
        MainScreens.collect(box, texts);
        // The expected range spans the four day parts of city 664's first day; with temperatures
        // 20, 25, 31 and 27 the box must contain "[20° / 31°]".
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (DayPart part : DayPart.values()) {
            min = Math.min(min, forecast(664, ForecastDay.DAY_ONE, part).getTemperature());
            max = Math.max(max, forecast(664, ForecastDay.DAY_ONE, part).getTemperature());
        }
        assertTrue(texts.toString(), texts.toString().startsWith("[الخرطوم]") && texts.toString().contains("[" + min + "° / " + max + "°]"));
        // The day tile, child 1, must start SelectCityActivity; the started intent is read from
        // the activity's shadow.
        box.getChildAt(1).performClick();
        assertEquals(SelectCityActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Writing SudanCityId directly, with commit, must be enough: the box reloads with city
        // 667's name without any screen being used.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("SudanCityId", 667).commit();
        assertTrue(AppHost.runUntil(() -> ((TextView) box.getChildAt(0)).getText().toString().equals("كسلا"), 10000));
    }

    /** The text-size dialog opens at the stored size, stores the chosen size, the open alert text takes it, OK closes. */
    @Test
    public void textSizeDialogResizesOpenTexts() throws Exception {
        MainActivity activity = MainScreens.open();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.drawer_alert, 0);
        MainScreens.idle();
        // The size is stored after the page opens and before the dialog, so the dialog must read
        // it when it opens.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("moobilesoftarticlefontsize", 40).commit();
        shadowOf(activity).clickMenuItem(R.id.change_text_size);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(40, ((SeekBar) dialog.findViewById(R.id.seekBar1)).getProgress());
        ((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(30);
        assertEquals(30, PreferenceManager.getDefaultSharedPreferences(activity).getInt("moobilesoftarticlefontsize", 16));
        TextView body = (TextView) activity.findViewById(R.id.text);
        // The stored size is applied in sp: 30 becomes 30 * scaledDensity pixels, so 30 px at a
        // scaled density of 1.0.
        assertEquals(30 * activity.getResources().getDisplayMetrics().scaledDensity, body.getTextSize(), 0.01);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainScreens.idle();
        assertFalse(dialog.isShowing());
    }

    /** A tap on the page indicator opens the day thumbnails; they show seven days; a tap moves the map to that day and shows it again. */
    @Test
    public void dayThumbnailMovesTheMap() throws Exception {
        MainActivity activity = MainScreens.open();
        // The page indicator starts HomeActivity, which is then built from that same intent.
        activity.findViewById(R.id.page_control).performClick();
        Intent thumbnails = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), thumbnails.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, thumbnails).setup().get();
        SwipeView map = (SwipeView) activity.findViewById(R.id.real_view_switcher);
        // The map stays INVISIBLE while the thumbnails are shown.
        assertEquals(View.INVISIBLE, map.getVisibility());
        GridView grid = (GridView) home.findViewById(R.id.gridView1);
        assertEquals(7, grid.getAdapter().getCount());
        // Tapping thumbnail 4 scrolls the map to 4 * its width, shows it again and finishes
        // HomeActivity.
        grid.performItemClick(null, 4, 0);
        assertEquals(4 * map.getWidth(), map.getScrollX());
        assertEquals(View.VISIBLE, map.getVisibility());
        assertTrue(home.isFinishing());
    }

    /** Back closes the drawer, then off the map returns to the map; there the first press shows the toast, the second leaves. */
    @Test
    public void backReturnsToTheMapThenAsksOnceThenLeaves() throws Exception {
        MainActivity activity = MainScreens.open();
        NavigationView drawer = (NavigationView) activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.drawer_graphs, 0);
        DrawerLayout layout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        layout.openDrawer(GravityCompat.START, false);
        MainScreens.idle();
        // The first back only closes the drawer; the graphs page stays.
        activity.onBackPressed();
        MainScreens.settle(activity);
        assertFalse(layout.isDrawerOpen(GravityCompat.START));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof GraphsFragment);
        // The second back leaves the graphs page for the map.
        activity.onBackPressed();
        MainScreens.idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof MainActivity.MainWeatherFragment);
        // On the map the first back shows the return_string toast and keeps the activity; the
        // second finishes it.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.return_string), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The interstitial loads 4 s after start; back off a page shows it once the navigation weights reach the limit. */
    @Test
    public void backPressInterstitialIsPacedByNavigationWeights() throws Exception {
        // MobileAds.fill is static and makes ads load; it is reset in finally so a failed
        // assertion does not leave it set.
        MobileAds.fill = true;
        try {
            MainActivity activity = MainScreens.open();
            // Back presses must be allowed for the interstitial path to run.
            MainScreens.controller().setBackAllowed(true);
            // Six seconds pass the 4 s load delay so the ad is loaded before any back press.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
            assertTrue(activity.interstitialAd.isLoaded());
            // InterstitialAd.shown is a static counter, so the test compares against its value at
            // this point, not against zero.
            int shown = InterstitialAd.shown;
            NavigationView drawer = (NavigationView) activity.findViewById(R.id.nav_view);
            drawer.getMenu().performIdentifierAction(R.id.drawer_graphs, 0);
            // A single graphs visit followed by back stays below the limit: the count does not
            // change.
            activity.onBackPressed();
            MainScreens.idle();
            assertEquals(shown, InterstitialAd.shown);
            // Two more visits, graphs then about, bring the weights to the limit, so the next back
            // shows the ad once and still returns to the map.
            drawer.getMenu().performIdentifierAction(R.id.drawer_graphs, 0);
            MainScreens.idle();
            drawer.getMenu().performIdentifierAction(R.id.drawer_about, 0);
            MainScreens.idle();
            activity.onBackPressed();
            MainScreens.idle();
            assertEquals(shown + 1, InterstitialAd.shown);
            assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof MainActivity.MainWeatherFragment);
        } finally {
            MobileAds.fill = false;
        }
    }

    /** An alert in force comes with the configuration; the popup shows it in its colours, and "follow" opens the alerts page. */
    @Test
    public void alertPopupFollowOpensTheAlertsPage() throws Exception {
        AppHost.serve();
        // AppHost.start with null is used instead of MainScreens.open; the configuration it
        // receives carries an alert in force, which raises the popup at start.
        MainActivity activity = (MainActivity) AppHost.start(null);
        android.app.Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertTrue(((TextView) popup.findViewById(R.id.alertwindowtext)).getText().toString().startsWith("موجة غبار"));
        // The title bar's background must be the alert's colour.
        assertEquals(android.graphics.Color.parseColor("#E65100"), ((android.graphics.drawable.ColorDrawable) popup.findViewById(R.id.alerttitlelayout).getBackground()).getColor());
        // Follow dismisses the popup and opens the alerts page.
        popup.findViewById(R.id.btnfollow).performClick();
        MainScreens.idle();
        assertFalse(popup.isShowing());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof AlertFragment);
    }
}
