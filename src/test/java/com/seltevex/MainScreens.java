/*
 * Helpers shared by the Robolectric tests: they open MainActivity after a real forecast download,
 * run the main looper, and search view trees. The WeatherController is looked up through
 * ServiceLocator by class name, so tests and app share one controller. screen and weather are
 * static and overwritten by each open, so they always refer to the last screen opened; screen is
 * what tests use to send new intents.
 */
package com.seltevex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import app.weather.WeatherManager;
import app.weather2.WeatherController;

import com.apps.util.ServiceLocator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.AppHost;
import standin.WeatherServer;

/** Test helper: the main screen after the splash's download from the server stand-in. */
public class MainScreens {
    /** The host's handle on the last main screen opened, to deliver new intents. */
    public static ActivityController<MainActivity> screen;
    /** The weather manager that made the download; it listens to the controller, as the splash's does. */
    public static WeatherManager weather;

    /**
     * Looked up again on each call under the class name key, so it returns whatever controller is
     * registered at that moment.
     */
    public static WeatherController controller() {
        return (WeatherController) ServiceLocator.getService(WeatherController.class.getName());
    }

    /** Downloads the forecasts as the splash does, then opens MainActivity. */
    public static MainActivity open() throws Exception {
        // The same host is saved for both server entries, so every request from the app goes to
        // this server.
        WeatherServer server = AppHost.serve();
        Application app = RuntimeEnvironment.getApplication();
        controller().saveServers(app, server.host(), server.host());
        weather = new WeatherManager(app);
        // The download must report SUCCESS before the activity is built, so the activity starts on
        // downloaded data.
        assertEquals(WeatherStatus.SUCCESS, weather.updateWeather());
        // setup runs create, start and resume; the controller is kept in screen for later new
        // intents.
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();
        // 100 ms of main looper time lets work posted during startup run before the activity is
        // returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** Lets animations (the drawer's slide, fades) run to their end, drawing frames as the screen would. */
    public static void settle(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // At least 1 by 1, because a bitmap cannot be created with zero size before the window is
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        // 20 frames of 50 ms give one second of looper time, each followed by a draw so work
        // driven by drawing advances as on a screen.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(new Canvas(bitmap));
        }
    }

    public static void idle() {
        // idle runs only tasks due now, not ones delayed into the future.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the text views below view, in order, each in brackets. */
    public static void collect(View view, StringBuilder texts) {
        // Depth-first in child order; a view that is both a TextView and a ViewGroup is appended
        // and then searched.
        if (view instanceof TextView)
            texts.append("[").append(((TextView) view).getText()).append("]");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** The first view of a type below view. */
    public static View findView(View view, Class<? extends View> type) {
        // The view itself is checked first, then its children depth-first; null means no view of
        // that type below it.
        if (type.isInstance(view))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }
}
