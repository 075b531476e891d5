/*
 * Launches the app through AppHost.start, as the launcher or a notification would, and checks
 * where MainActivity lands and what state it loads. With AppHost.serve() running, the controller
 * gets today's date, the displayed city and the served forecasts. Aimed at a port where nothing
 * listens, the app instead shows the server problem as the toolbar subtitle. The Arabic-locale
 * test changes the JVM's default locale and restores it in finally, so later tests run with the
 * device locale.
 */
package com.seltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import app.alert.ui.AlertFragment;
import app.weather2.CityRepository;
import app.weather2.CityWeather;
import app.weather2.DayPart;
import app.weather2.ForecastDay;
import app.weather2.WeatherController;

import com.apps.util.ServiceLocator;
import com.seltevex.sudanweather.R;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppHost;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** From the launcher to the map page, with the stand-in's configuration and forecasts. */
    @Test
    public void startLoadsConfigurationAndForecasts() throws Exception {
        AppHost.serve();
        Activity main = AppHost.start(null);
        assertTrue(main instanceof MainActivity);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof MainActivity.MainWeatherFragment);
        WeatherController controller = (WeatherController) ServiceLocator.getService(WeatherController.class.getName());
        // Locale.ROOT gives Western digits, and the controller's date must use that form whatever
        // the default locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()), controller.getSelectedDate());
        assertEquals("الخرطوم", controller.getDisplayedCity());
        CityWeather khartoum = ((CityRepository) ServiceLocator.getService(CityRepository.class.getName())).getCity(664);
        assertEquals(38, khartoum.getDayPart(ForecastDay.DAY_ONE, DayPart.NOON).getTemperature());
        // A null subtitle means no server problem was reported, unlike the next test.
        assertNull(((Toolbar) main.findViewById(R.id.toolbar)).getSubtitle());
    }

    /** Without a server, on a device in Arabic: main and fallback fail, the main screen says so, and the date is today's in the digits requests use. */
    @Test
    public void startWithoutServerShowsServerProblem() throws Exception {
        Locale device = Locale.getDefault();
        Locale.setDefault(new Locale("ar"));
        try {
            // Port 0 yields a free port, and closing the socket leaves nothing listening there, so
            // the app's connections are refused at once.
            ServerSocket closed = new ServerSocket(0);
            closed.close();
            AppHost.pointAt("localhost:" + closed.getLocalPort(), closed.getLocalPort());
            Activity main = AppHost.start(null);
            assertEquals(main.getString(R.string.serverproblem_string),
                    ((Toolbar) main.findViewById(R.id.toolbar)).getSubtitle().toString());
            assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()),
                    ((WeatherController) ServiceLocator.getService(WeatherController.class.getName())).getSelectedDate());
        } finally {
            Locale.setDefault(device);
        }
    }

    /** A notification's action opens the main screen on its page. */
    @Test
    public void notificationActionOpensItsPage() throws Exception {
        AppHost.serve();
        // This is the same action that the alert notification's tap carries in OutsideJobsTest.
        Activity main = AppHost.start("OPEN_ALERT_FRAGMENT_ACTION");
        assertTrue(main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof AlertFragment);
    }
}
