// Stand-in for the Android host's part of a run under Robolectric: it starts the server stand-in,
// points the app's hosts at it (the Remote Config stand-in's settings for the server hosts, the
// HTTP proxy settings for the hosts that the code fixes), starts SplashActivity as the launcher or
// a notification does, and starts the activity that the splash asks for. It creates none of the
// app's classes itself: Robolectric creates the application and the activities, as Android does.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppHost {
	/** The main thread's clock moves with the real one, so that posted delays pass as they would. */
	private static final Duration STEP = Duration.ofMillis(50);
	private static WeatherServer server;

	/** The server stand-in, started once, with every host of the app pointed at it. */
	public static synchronized WeatherServer serve() throws Exception {
		if (server == null)
			server = new WeatherServer();
		pointAt(server.host(), server.port());
		return server;
	}

	/** Points the app's main and fallback servers at host, and the fixed hosts at a proxy port. */
	public static void pointAt(String host, int proxyPort) {
		System.setProperty("SudanWeather_SRV_MAIN", host);
		System.setProperty("SudanWeather_SRV_FALLBACK", host);
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(proxyPort));
	}

	/**
	 * Starts SplashActivity with the launcher intent, or with a notification's action when one is
	 * given, runs the main thread until the splash starts its next activity, and starts that one.
	 */
	public static Activity start(String action) throws Exception {
		Intent launch = new Intent(action == null ? Intent.ACTION_MAIN : action);
		if (action == null)
			launch.addCategory(Intent.CATEGORY_LAUNCHER);
		launch.setClassName(RuntimeEnvironment.getApplication(), "com.seltevex.SplashActivity");
		Robolectric.buildActivity(Class.forName("com.seltevex.SplashActivity").asSubclass(Activity.class), launch).setup();
		Intent next = waitForStartedActivity(60000);
		return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
	}

	/** Runs the main looper, with its clock, until an activity asks to start another one. */
	public static Intent waitForStartedActivity(long timeoutMillis) throws InterruptedException {
		if (!runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, timeoutMillis))
			throw new IllegalStateException("no activity started in " + timeoutMillis + " ms");
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Runs the main looper, with its clock, while background work (downloads, timers) goes on,
	 * until done holds or the time is up; tells whether done holds.
	 */
	public static boolean runUntil(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(STEP);
			Thread.sleep(50);
		}
		return done.getAsBoolean();
	}

	/** Runs the main looper while background work (downloads, timers) goes on, for a while. */
	public static void runFor(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(STEP);
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
