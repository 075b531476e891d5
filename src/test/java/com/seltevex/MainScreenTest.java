package com.seltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;

import app.weather2.WeatherController;

import com.apps.util.ServiceLocator;
import com.seltevex.sudanweather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** J6: the main screen, as the app starts it, shows its title and a drawer of 11 entries. */
    @Test
    public void mainScreenShowsTitleAndDrawer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WeatherController controller = (WeatherController) ServiceLocator.getService(WeatherController.class.getName());
        assertSame(activity, controller.getActivity());
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
        NavigationView drawer = (NavigationView) activity.findViewById(R.id.nav_view);
        assertEquals(11, drawer.getMenu().size());
    }
}
