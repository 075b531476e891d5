/*
 * Runs the splash screen: onCreate sets up ads, consent and a remote config fetch with no cache
 * age, then schedules an 8-second consent task next to the fetch's completion listener, both given
 * the controller and consent information. startDataLoad reads the server hosts from remote config,
 * queues the settings request, schedules the consent form task, asks for a consent update and
 * starts SplashLoaderThread with a SplashHandler, whose messages lead to launchMainIfReady on the
 * UI thread. loadAds requests the interstitials and arms a timeout. The flags mainLaunched,
 * adShown and stopped let these paths open the main screen at most once.
 */
package com.seltevex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.TextView;

import app.ads.AdsInitializer;
import app.weather.WeatherManager;
import app.weather2.WeatherSettings;
import app.weather2.ForecastResponse;
import app.weather2.WeatherController;
import com.apps.articles.ArticleApplication;
import com.apps.managers.GsonRequest;
import com.apps.util.ServiceLocator;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.seltevex.sudanweather.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {

	boolean initialized = false;

	/**
	 * Cleared by a touch down in onTouchEvent; nothing else in this class changes it.
	 */
	protected boolean waiting = true;
	/**
	 * Minimum wait in milliseconds before SplashLoaderThread goes on. 500 ms is five 100 ms polls,
	 * and a touch ends it early.
	 */
	protected int splashDuration = 500;
	ConsentForm consentForm;
	com.google.android.gms.ads.InterstitialAd myad;

	/**
	 * Set by the two show methods when an ad is shown; MainLaunchRunnable then skips the launch,
	 * and neither show method shows a second ad.
	 */
	boolean adShown = false;
	/**
	 * Set just before startActivity in launchMainIfReady, so a later call, even after a start that
	 * threw, does not launch again.
	 */
	boolean mainLaunched = false;
	/**
	 * Set in onStop and never cleared in this class, so once the screen has stopped the show
	 * methods show no ad.
	 */
	private boolean stopped = false;
	com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;

	boolean adsRequested = false;
	boolean facebookAdFailed = false;
	boolean admobAdFailed = false;
	boolean dataLoadStarted = false;

	@Override
	public void onBackPressed() {
		// Destroys the Facebook interstitial and nulls the AdMob one, which the show methods then
		// skip through their null checks.
		super.onBackPressed();

		if (facebookad != null)
			facebookad.destroy();

		myad = null;
		finish();
	}

	WeatherManager dataChecker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ServiceLocator serviceLocator = ServiceLocator.instance;
		WeatherController manager = (WeatherController) serviceLocator.getService(WeatherController.class.getName());
		// Read later by SplashLoaderThread and launchMainIfReady, so it must be set before those
		// run. The application context must be a MeteoMaroc.
		dataChecker = new WeatherManager((MeteoMaroc) this.getApplication().getApplicationContext());

		ConsentInformation consentInformation = ConsentInformation.getInstance(this);
		AdsInitializer.initialize(this);
		remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
		com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder settingsBuilder = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder();
		settingsBuilder.setDeveloperModeEnabled(false);
		com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
		remoteConfig.setConfigSettings(configSettings);
		remoteConfig.setDefaults(R.xml.remote_config_defaults);
		consentTimer = new Timer();
		// Fires after 8000 ms alongside the fetch listener below; both receive the same controller
		// and consent object.
		consentTimer.schedule(new DelayedConsentTask(this, manager, consentInformation), 8000);
		// A cache expiration of 0 seconds asks Firebase for fresh values on each launch instead of
		// cached ones.
		remoteConfig.fetch(0L).addOnCompleteListener(new ConsentCompleteListener(this, manager, consentInformation));

		setContentView(R.layout.splash);

		TextView appname = (TextView) findViewById(R.id.appname_splash);
		Typeface fonte = Typeface.createFromAsset(this.getAssets(), "SCDUBAI.TTF");
		appname.setTypeface(fonte);

	}

	com.facebook.ads.InterstitialAd facebookad;
	private Thread loaderThread;
	/** The consent delay, the consent form delay and the ad timeout; all three end with the screen. */
	private Timer consentTimer, formTimer, adTimer;

	@Override
	protected void onDestroy() {
		// formTimer and adTimer exist only after startDataLoad and loadAds have run, hence the
		// null checks; cancelling discards tasks that have not run yet.
		for (Timer timer : new Timer[] { consentTimer, formTimer, adTimer })
			if (timer != null)
				timer.cancel();
		if (this.facebookad != null) {
			this.facebookad.destroy();
			this.facebookad = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		stopped = true;
		super.onStop();
	}

	// Process touch event to dismiss splash screen
	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		// Returning true consumes every touch; only ACTION_DOWN ends the wait, so a move or
		// release alone does nothing.
		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			waiting = false;
		}
		return true;
	}

	/**
	 * Builds both interstitials with their listeners, then loads the Facebook one only when
	 * interstitials are enabled and the AdMob one only when force sync is on.
	 */
	final void loadAds() {
		adsRequested = true;
		ServiceLocator serviceLocator = ServiceLocator.instance;
		WeatherSettings manager = (WeatherSettings) serviceLocator.getService(WeatherController.class.getName());
		facebookad = new com.facebook.ads.InterstitialAd(MeteoMaroc.getAppContext(), "YOUR_PLACEMENT_ID");
		this.myad = new com.google.android.gms.ads.InterstitialAd(this);
		myad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		this.facebookad.setAdListener(new FacebookAdListener(this));
		com.google.android.gms.ads.AdRequest admobRequest = manager.buildAdRequest();
		myad.setAdListener(new AdMobListener(this));
		if (manager.isInterstitialEnabled()) {
			if (facebookad != null) {
				this.facebookad.loadAd();
			}
		}
		if (manager.isForceSync()) {
			myad.loadAd(admobRequest);
		}

		adTimer = new Timer();
		TimerTask timeoutTask = new TimeoutTask(this);

		// getAdInterval is in seconds; for example 5 gives a 5000 ms delay before TimeoutTask
		// runs.
		adTimer.schedule(timeoutTask, manager.getAdInterval() * 1000);
		// When neither ad was requested, the launch is tried at once instead of waiting for an ad.
		if ((manager.isInterstitialEnabled()) || (manager.isForceSync())) {
		} else {
			launchMainIfReady();
		}
	}

	/**
	 * For example, with the main source failed, the fallback still pending and no data update,
	 * nothing happens; a later call after the fallback also fails does launch.
	 */
	final void launchMainIfReady() {
		ServiceLocator serviceLocator = ServiceLocator.instance;
		WeatherSettings manager = (WeatherSettings) serviceLocator.getService(WeatherController.class.getName());
		// Starts MainActivity at most once, and only when both data sources failed or the data was
		// updated.
		if (!mainLaunched && ((dataChecker.hasFailed() && dataChecker.hasFallbackFailed()) || manager.isDataUpdated())) {
			((MeteoMaroc) this.getApplication()).setConfig(dataChecker);
			finish();
			try {
				Intent intent = new Intent(SplashActivity.this, MainActivity.class);
				intent.setAction(getIntent().getAction());
				mainLaunched = true;
				startActivity(intent);
			} catch (Exception e) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
			}

		}

	}

	/**
	 * Prefers the Facebook ad; the AdMob ad is the fallback only when it is loaded and force sync
	 * is on, and nothing shows after onStop.
	 */
	public void showFacebookAdFirst() {
		if ((!adShown) && (!mainLaunched)) {
			ServiceLocator serviceLocator = ServiceLocator.instance;
			WeatherSettings manager = (WeatherSettings) serviceLocator.getService(WeatherController.class.getName());

			if ((facebookad != null && facebookad.isAdLoaded()) && (!stopped)) {
				facebookad.show();
				adShown = true;
			} else
				// show admob if the fb not loaded
				if ((myad != null) && (myad.isLoaded())) {
					if (manager.isForceSync()) {
						if (!stopped) {
							myad.show();
							adShown = true;
						}

					}
				}
		}
	}

	/**
	 * Reverse order: the AdMob ad whenever loaded, otherwise the Facebook ad only when
	 * interstitials are enabled.
	 */
	public void showAdmobFirst() {
		if ((!adShown) && (!mainLaunched)) {
			ServiceLocator serviceLocator = ServiceLocator.instance;
			WeatherSettings manager = (WeatherSettings) serviceLocator.getService(WeatherController.class.getName());
			if ((myad != null) && (myad.isLoaded())) {
				if (!stopped) {
					myad.show();
					adShown = true;
				}
			}
			// show fb if no admob
			else if ((facebookad != null && facebookad.isAdLoaded())) {
				if ((manager.isInterstitialEnabled())) {
					if (!stopped) {
						facebookad.show();
						adShown = true;
					}
				}
			}
		}
	}

	final void startDataLoad(final WeatherController manager, final ConsentInformation consentInformation) {
		// The main host goes to the controller now, and both hosts are saved with the application
		// context, which must be a MeteoMaroc.
		manager.setServerHost(remoteConfig.getString("SudanWeather_SRV_MAIN"));
		manager.saveServers((MeteoMaroc) this.getApplication().getApplicationContext(),
				remoteConfig.getString("SudanWeather_SRV_MAIN"),
				remoteConfig.getString("SudanWeather_SRV_FALLBACK"));
		// The country name is appended to configUrl with no separator added.
		String url = manager.configUrl + "Sudan";
		GsonRequest<ForecastResponse> myReq = new GsonRequest<ForecastResponse>(url, ForecastResponse.class, null,
				new SettingsResponseListener(SplashActivity.this), new SettingsErrorListener(SplashActivity.this), false);

		ArticleApplication.getInstance().addToRequestQueue(myReq);

		String[] publisherIds = { "pub-0000000000000000" };
		formTimer = new Timer();
		// Runs 12000 ms after this call unless onDestroy cancels it first.
		formTimer.schedule(new ConsentFormTask(this), 12000);

		consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener(this, manager, consentInformation));

		AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
		builder.setMessage(getResources().getString(R.string.serverproblem_string));
		builder.setTitle(getResources().getString(R.string.app_name));
		builder.setCancelable(false);
		builder.setNegativeButton(getResources().getString(R.string.quit_string), new ExitClickListener(this)

		);

		@SuppressWarnings("unused")
		AlertDialog alertDialog = builder.create();
		/*-------------Handling call back messages----------------*/
		final Handler splashHandler = new SplashHandler(this);

		// The loader thread gets the handler; each message it sends passes through
		// PostToUiRunnable and MainLaunchRunnable to launchMainIfReady.
		loaderThread = new SplashLoaderThread(this, splashHandler);
		loaderThread.start();

	}

}
