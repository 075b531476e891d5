/*
 * Drives the app's background entry points under Robolectric and checks what they leave behind:
 * push messages through MyFcmListenerService, token refreshes through MyInstanceIDListenerService,
 * a weather refresh from MainActivity, and UpdateWidgetActivity's configuration pages.
 * AppHost.serve() starts a local WeatherServer. Its host() reaches the app either inside a
 * configuration message or through the controller. The token test inspects its received list of
 * request paths. State is shared through the WeatherController from MainScreens, the
 * ServiceLocator services and the "MainActivity" preferences, so each test sets the server host
 * before the job that contacts it.
 */
package com.seltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.WebView;

import app.weather.city.CitySelectionFragment;
import app.weather2.CityRepository;
import app.weather2.CityWeather;
import app.weather2.DayPart;
import app.weather2.ForecastDay;
import app.weather2.WeatherController;

import com.apps.util.ServiceLocator;
import com.google.firebase.messaging.RemoteMessage;
import com.seltevex.sudanweather.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppHost;
import standin.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class OutsideJobsTest {

    /**
     * Builds the data pairs of one push message: date, title, text and fallback server are fixed;
     * type, id, action and main server vary. HashMap keeps null values, so message("alert", "7",
     * "OPEN_ALERT_FRAGMENT_ACTION", null) still has a mainserver key, mapped to null.
     */
    private static Map<String, String> message(String type, String id, String action, String mainServer) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("type", type);
        data.put("id", id);
        data.put("date", "2026-12-16");
        data.put("title", "تنبيه");
        data.put("message", "أمطار غزيرة");
        data.put("actionname", action);
        data.put("mainserver", mainServer);
        data.put("fallbackserver", "fallback.example:8080");
        return data;
    }

    /** A configuration message stores the servers the download then uses; any other posts one notification, once, whose tap starts the splash with its action. */
    @Test
    public void pushMessagesStoreServersOrNotifyOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String host = AppHost.serve().host();
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        // The main server in this message is the local server's host. The asserts below show that
        // both servers land on the controller, that a plain WeatherManager update then succeeds,
        // and that no notification is posted.
        service.onMessageReceived(new RemoteMessage(message("configuration", "1", null, host)));
        WeatherController controller = MainScreens.controller();
        assertEquals(host, controller.getMainServer(app));
        assertEquals("fallback.example:8080", controller.getFallbackServer(app));
        assertEquals(WeatherStatus.SUCCESS, new app.weather.WeatherManager(app).updateWeather());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());

        service.onMessageReceived(new RemoteMessage(message("alert", "7", "OPEN_ALERT_FRAGMENT_ACTION", null)));
        // The first posted notification must carry the message's title and text, and its content
        // intent must target SplashActivity with the message's actionname as its action.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("تنبيه", shadowOf(shown).getContentTitle().toString());
        assertEquals("أمطار غزيرة", shadowOf(shown).getContentText().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("OPEN_ALERT_FRAGMENT_ACTION", tap.getAction());
        // Built with flags 0 and no channel, as the code has it: a device posts it only for a target below 26.
        assertTrue(app.getApplicationInfo().targetSdkVersion < android.os.Build.VERSION_CODES.O);
        // Clearing the tray and sending id 7 again must post nothing, so the once-only rule rests
        // on the message having been seen, not on what is still shown.
        notifications.cancelAll();
        service.onMessageReceived(new RemoteMessage(message("alert", "7", "OPEN_ALERT_FRAGMENT_ACTION", null)));
        assertEquals(0, shadowOf(notifications).size());
    }

    /** A refreshed token is stored, registered with the server the first time and updated every time. */
    @Test
    public void tokenRefreshRegistersOnceAndUpdatesEveryTime() throws Exception {
        WeatherServer server = AppHost.serve();
        // The host is set before the service is built, so its requests reach this server. Clearing
        // received drops whatever was sent before these two refreshes.
        MainScreens.controller().setServerHost(server.host());
        server.received.clear();
        MyInstanceIDListenerService service = Robolectric.buildService(MyInstanceIDListenerService.class).create().get();
        service.onTokenRefresh();
        service.onTokenRefresh();
        // Requests leave off the test thread, so this waits up to ten seconds for all three: one
        // register from the first refresh and one update from each refresh.
        AppHost.runUntil(() -> server.received.size() >= 3, 10000);
        // The token is read back from the "MainActivity" preferences under fcm_token; an empty
        // string means it was never stored.
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE).getString("fcm_token", "");
        assertFalse(token.isEmpty());
        int registered = 0, updated = 0;
        for (String request : server.received) {
            // Every request must carry the stored token and country=Sudan; the request text
            // doubles as the failure message.
            assertTrue(request, request.contains("token=" + token) && request.contains("&country=Sudan"));
            if (request.startsWith("/api/tokens/register.php"))
                registered++;
            else if (request.startsWith("/api/tokens/update.php"))
                updated++;
        }
        assertEquals(1, registered);
        assertEquals(2, updated);
    }

    /**
     * These are the two report texts the app posts with what 1 on the main handler. They must
     * match character for character, trailing spaces included.
     */
    private static final String UPDATED = "Mise à jour effectuée avec succés ";
    private static final String FAILED = "erreur lors le mise à jour  ";

    /**
     * Polls every 20 ms for up to 10 s until either report is queued. On time-out it returns
     * quietly and leaves the caller's assert to fail. It checks pending messages only, so a report
     * the looper has already handled is missed.
     */
    private static void waitForReport(Handler handler) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!handler.hasMessages(1, UPDATED) && !handler.hasMessages(1, FAILED) && System.currentTimeMillis() < end)
            Thread.sleep(20);
    }

    /** Asked for, the current conditions come encrypted from the server into the model, and the report reaches the main screen. */
    @Test
    public void currentConditionsReachTheModelAndTheMainScreen() throws Exception {
        MainActivity activity = MainScreens.open();
        activity.refresh();
        waitForReport(activity.getMainHandler());
        assertTrue(activity.getMainHandler().hasMessages(1, UPDATED));
        // City 664 comes from the CityRepository the app fills. The loop checks that the current
        // temperature equals one of day one's parts, which shows the current conditions were built
        // from the day's forecast.
        CityWeather khartoum = ((CityRepository) ServiceLocator.getService(CityRepository.class.getName())).getCity(664);
        assertNotNull(khartoum.getCurrent());
        boolean fromTheDay = false;
        for (DayPart part : DayPart.values())
            fromTheDay |= khartoum.getDayPart(ForecastDay.DAY_ONE, part).getTemperature() == khartoum.getCurrent().getTemperature();
        assertTrue(fromTheDay);
        MainScreens.idle();
        assertFalse(MainScreens.controller().isContentReady());

        // An unknown city name makes the next refresh end with the failure report instead.
        MainScreens.controller().setDisplayedCity("Atlantis");
        activity.refresh();
        waitForReport(activity.getMainHandler());
        assertTrue(activity.getMainHandler().hasMessages(1, FAILED));
    }

    /** A map widget's configuration shows its forecast page; a default widget, the city search; Up goes back. */
    @Test
    public void widgetConfigurationShowsTheWidgetsPage() throws Exception {
        MainScreens.open();
        Intent map = new Intent().putExtra("KEY_WIDGET_TYPE", "map_additional").putExtra("KEY_WIDGET_ID", 7);
        UpdateWidgetActivity widget = Robolectric.buildActivity(UpdateWidgetActivity.class, map).setup().get();
        MainScreens.idle();
        WebView page = (WebView) MainScreens.findView(widget.getWindow().getDecorView(), WebView.class);
        // The page URL is mapsUrl plus the widget's type and id: map_additional and 7 give
        // "?type=map_additional&widgetid=7".
        assertEquals(WeatherController.mapsUrl + "?type=map_additional&widgetid=7", shadowOf(page).getLastLoadedUrl());
        // Up arrives as the home menu item, and handling it must finish the activity.
        shadowOf(widget).clickMenuItem(android.R.id.home);
        assertTrue(widget.isFinishing());

        // With KEY_WIDGET_IS_DEFAULT and no type, the city search fragment fills content_frame
        // instead of a page.
        UpdateWidgetActivity search = Robolectric.buildActivity(UpdateWidgetActivity.class,
                new Intent().putExtra("KEY_WIDGET_IS_DEFAULT", true)).setup().get();
        assertTrue(search.getFragmentManager().findFragmentById(R.id.content_frame) instanceof CitySelectionFragment);
    }
}
