/*
 * Central settings and state holder for a weather screen. It stores display preferences, ad
 * configuration, server endpoint URLs and the part of the day shown for each of seven forecast
 * days, and it listens for changes in the default SharedPreferences. attachActivity has to run
 * first: it binds the activity, loads the interstitials and applies the saved preferences. After
 * that, preference changes arrive through onSharedPreferenceChanged, and setters that affect the
 * display call refreshUi. Forecast values from CityRepository are written into seven per-day
 * WebViews by running a JavaScript snippet for each station. Navigation events add weights to a
 * counter that decides when an interstitial is shown on a back press.
 */
package app.weather2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import com.apps.util.ServiceLocator;
import com.apps.util.StationData;
import com.apps.util.WeatherUtils;
import com.apps.views.WeatherDisplayType;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.seltevex.Direction;
import com.seltevex.MainActivity;
import com.seltevex.sudanweather.R;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

import org.acra.ACRA;

public class WeatherController implements WeatherSettings, SharedPreferences.OnSharedPreferenceChangeListener{
	
	/**
	 * Static, so setServerHost on any instance rewrites it for every instance, and code elsewhere
	 * can read it without holding this object.
	 */
	public static String mapsUrl = "";
	private boolean adsFree = false;
	private int notificationLimit = 20;
	com.facebook.ads.InterstitialAd facebookInterstitial;
	private boolean personalizedAds = false;
	private boolean splashVisible = true;
	private String displayName = "";
	private ForecastResponse dataProvider;
	private int accentColor = Color.CYAN;
	private int iconSet;
	private boolean interstitialEnabled = true;
	ArrayList<CityEntry> cities;
	private boolean alertDisplay = true;
	private String forecastText = "";
	CityRepository cityRepository;
	private ForecastDay selectedDay = ForecastDay.DAY_ONE;
	private boolean darkTheme = false;
	private String sourceId = "AAFA";
	private String userId = "";
	private String selectedDate;
	private String displayedCity = "Riyad";
	private int dayCount = 3;
	private int cityId = 1;
	private boolean cacheEnabled = true;
	private int adInterval = 20;
	private TemperatureUnit temperatureUnit = TemperatureUnit.C;
	private boolean animatedIcons = false;
	private Season season = Season.WINTER;
	private boolean debugMode = false;
	private boolean favorisVisible = true;
	private CityWeather currentWeather = null;
	private boolean contentReady = false;
	private Direction unitSystem = Direction.NONE;
	private WindUnit windUnit = WindUnit.KMPH;
	private int primaryColor = Color.CYAN;
	private WeatherDisplayType displayType = WeatherDisplayType.WEATHER_CONDITION;
	private int alertIndex = -1;
	private int cacheSize = 15;
	private String serverMessage = "";
	MainActivity activity;
	private boolean busy = false;
	private String countryId = "92";
	private ForecastDay dayState = ForecastDay.NONE;
	private int maxInterstitials = 2;
	private boolean backAllowed = false;
	private int maxBackPress = 6;
	private boolean mobileAds = false;
	private boolean fullscreen = true;
	private boolean adsDisabled = false;
	/**
	 * Maps each forecast day to the part of the day it displays. getDayPeriod reads it, while
	 * setDayPeriod and setDisplayType write it.
	 */
	private HashMap<ForecastDay, DayPart> dayPeriods;
	private int startAdPosition = 0;
	private int endAdPosition = 2;
	private int middleAdPosition = 1;
	private int admobPosition = 0;
	private int facebookPosition = 1;
	private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;
	private int dayOffset;
	private int defaultAdPosition = 2;
	/**
	 * The constructor rebuilds each of these from serverHost, so the values declared here never
	 * reach a caller. The URLs ending in '=' (weatherDataUrl, hourlyDataUrl, configUrl, lookupUrl)
	 * expect a value appended directly, as loadCityLookup does with the encoded city.
	 */
	public String indexUrl = "", articlesListUrl = "", commentsListUrl = "", articleDetailsUrl = "", weatherDetailUrl = "",
	weatherDataUrl = "", hourlyDataUrl = "", addCommentUrl = "", addLikeUrl = "", alertDetailUrl = "", configUrl = "", technicalMapsUrl = "", graphsUrl = "", 
	lookupUrl = "http://www.weather.example/api/sudanweather/lookupfornearbycitymorroco.php?city=", serverBaseUrl = "http://203.0.113.10/api/", registerUrl = "";
	private int forecastCount = 10;
	private long timeoutMs = 30000L;
	private boolean dataReady = false;
	private int pageLimit = 0;
	private int pendingCount = 0;
	com.google.android.gms.ads.InterstitialAd interstitialAd;
	/**
	 * Intent passed to the latest handleNavigation call. It is started when that event navigates
	 * forward instead of back.
	 */
	private Intent pendingIntent;
	private boolean dataLoaded;
	private int displayMode;
	private boolean locationEnabled;
	private int paddingDp = 0;
	private long lastUpdate = 0L;
	private String statusMessage = "";
	private String noticeText = "";
	private boolean offlineMode = false;
	private boolean autoRefresh = true;
	private boolean widgetEnabled = false;
	private boolean refreshRequested = false;
	private boolean forceSync = true;
	private String serverHost = "203.0.113.10";
	private String adUnitId = "YOUR_ADMOB_AD_UNIT_ID";
	/**
	 * Weighted count of navigation events since the last interstitial. handleNavigation and
	 * countNavigation raise it, and a shown ad resets it to 0.
	 */
	private int backPressCount = 0;
	/**
	 * Becomes true after the first ad that handleNavigation shows and is never cleared. It
	 * switches the back-press threshold from getDayCount to getMaxBackPress.
	 */
	private boolean adShown = false;
	/**
	 * Number of interstitials shown by handleNavigation. Ads stop once it reaches
	 * getMaxInterstitials.
	 */
	private int interstitialCount = 0;
	/**
	 * An ArrayList, so the same listener can be held twice.
	 */
	Collection<ForecastListener> listeners;


	/**
	 * Builds every endpoint from serverHost in the same way setServerHost does. The city
	 * repository is fetched from the service locator only here, so it has to be registered before
	 * this object is built. Both onSharedPreferenceChanged and renderDayWebView rely on it.
	 */
	public WeatherController() {
		
		serverHost = "203.0.113.10";
		
		weatherDataUrl = "http://" + serverHost + "/api/weatherdata.php?cityid=";
		 serverBaseUrl = "http://" + serverHost + "/api/";
		 indexUrl =	 "http://" + serverHost + "/api/indexgeneric.php";
		 registerUrl =  "http://" + serverHost + "/api/register.php";
		 articlesListUrl =	 "http://" + serverHost + "/api/articleslist.php?p=articles214list";

		commentsListUrl = "http://" + serverHost + "/api/comments/commentslist.php?p=comments214list";
		articleDetailsUrl = "http://" + serverHost + "/api/articledetails.php?p=articles58descpt";
		weatherDetailUrl = "http://" + serverHost + "/api/weatherdetail.php?p=articles58descpt";
		 addCommentUrl = "http://" + serverHost + "/api/comments/addcom.php";
		 addLikeUrl = "http://" + serverHost + "/api/likes/add_like.php";
		 
		 configUrl = "http://" + serverHost + "/api/configurationdata.php?country=";
		 hourlyDataUrl = "http://" + serverHost + "/api/weatherhourlydata.php?cityid=";
		 
		 alertDetailUrl = "http://" + serverHost + "/api/infos/alertdetail.php?p=articles58descpt";
		 technicalMapsUrl = "http://" + serverHost + "/api/infos/technicalmaps.php?p=articles58descpt";
		 graphsUrl = "http://" + serverHost + "/api/sudanweather/graphs/graphs.php?p=articles58descpt";
		 mapsUrl =  "http://" + serverHost + "/api/maps.php";
		
		 lookupUrl = "http://" + serverHost + "/api/lookupfornearbycity.php?format=json&city=";

		this.listeners = new ArrayList<ForecastListener>();
		dayPeriods = new HashMap<ForecastDay, DayPart>();
		// Every day starts at NIGHT. Only setDayPeriod and setDisplayType change these entries, so
		// getDayPeriod returns a value for all seven days.
		dayPeriods.put(ForecastDay.DAY_ONE, DayPart.NIGHT);
		dayPeriods.put(ForecastDay.DAY_TWO, DayPart.NIGHT);
		dayPeriods.put(ForecastDay.DAY_THREE, DayPart.NIGHT);
		dayPeriods.put(ForecastDay.DAY_FOUR, DayPart.NIGHT);
		dayPeriods.put(ForecastDay.DAY_FIVE, DayPart.NIGHT);
		dayPeriods.put(ForecastDay.DAY_SIX, DayPart.NIGHT);
		dayPeriods.put(ForecastDay.DAY_SEVEN, DayPart.NIGHT);
		
		
		cityRepository = (CityRepository) ServiceLocator.getService(CityRepository.class.getName());
	}
	
	/**
	 * Before attachActivity there is no screen to refresh; afterwards the refresh is posted to the
	 * activity's UI thread.
	 */
	final void refreshUi(){
		if (activity != null)
			activity.runOnUiThread(new ActivityRunnable(this));
	}

	@Override
	public boolean isAdsFree() {
		return adsFree;
	}
	
	@Override
	public int getNotificationLimit() {
		return notificationLimit;
	}

	@Override
	public boolean isPersonalizedAds() {
		return personalizedAds;
	}

	@Override
	public boolean isSplashVisible() {
		return splashVisible;
	}

	@Override
	public WeatherDisplayType getDisplayType() {
		return displayType;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}
	
	@Override
	public int getPrimaryColor() {
		return primaryColor;
	}

	@Override
	public WindUnit getWindUnit() {
		return windUnit;
	}
	
	private String cityLabel = "";

	@Override
	public String getCityLabel() {
		return cityLabel;
	}

	@Override
	public int getAlertIndex() {
		return alertIndex;
	}

	@Override
	public int getAccentColor() {
		return accentColor;
	}

	@Override
	public int getIconSet() {
		return iconSet;
	}

	@Override
	public ForecastDay getSelectedDay() {
		return selectedDay;
	}

	@Override
	public boolean isDarkTheme() {
		return darkTheme;
	}

	@Override
	public String getSourceId() {
		return sourceId;
	}

	@Override
	public String getUserId() {
		return userId;
	}
	
	/**
	 * Besides its own use, this is the first back-press threshold in handleNavigation, used until
	 * an ad has been shown.
	 */
	public int getDayCount() {
		return dayCount;
	}


	/**
	 * Back-press threshold in handleNavigation once adShown is true.
	 */
	public int getMaxBackPress() {
		return maxBackPress;
	}


	public ConsentStatus getConsentStatus() {
		return consentStatus;
	}

	public com.google.android.gms.ads.InterstitialAd getInterstitialAd() {
		return interstitialAd;
	}

	public String getForecastText() {
		return forecastText;
	}

	public int getMaxInterstitials() {
		return maxInterstitials;
	}

	public boolean isAlertDisplay() {
		return alertDisplay;
	}

	public boolean isInterstitialEnabled() {
		return interstitialEnabled;
	}  
	
	/**
	 * Creates fresh Facebook and Google interstitials bound to the attached activity, so activity
	 * must already be set. handleNavigation calls this again after each shown ad to get a new
	 * pair. The ad request and the data provider come from the WeatherSettings that the service
	 * locator returns under this class's name, not from this instance's fields.
	 */
	public void initAds() {
		this.facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, "YOUR_FACEBOOK_PLACEMENT_ID");
		this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);

		ServiceLocator serviceLocator = ServiceLocator.instance;
		WeatherSettings apiService = (WeatherSettings) serviceLocator
				.getService(WeatherController.class.getName());

		AdRequest adRequest = apiService.buildAdRequest();

		ForecastResponse provider = apiService.getDataProvider();
		// The provider's ad unit id is used when the provider exists and the id is non-null and
		// non-empty. In every other case, including a null provider, the built-in id is set.
		if (provider!= null && provider.getAdUnitId() != null && !"".equals(provider.getAdUnitId()))
			this.interstitialAd.setAdUnitId(provider.getAdUnitId());
		else
			this.interstitialAd.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");

		// The Google ad loads whatever interstitialEnabled holds; only the Facebook load below
		// checks that flag.
		this.interstitialAd.loadAd(adRequest);
		this.interstitialAd.setAdListener(new AdLoadCallback(this));
		this.facebookInterstitial.setAdListener(new FacebookAdCallback(this));
		if (this.isInterstitialEnabled()) 
			this.facebookInterstitial.loadAd();
	}

	
	@Override
	public void setContentReady(boolean ready) {
		// Setting readiness to false also empties statusMessage. In both cases the screen is
		// refreshed.
		this.contentReady = ready;	
		if (!ready)
			this.statusMessage = "";
		this.refreshUi();
	}

	@Override
	public void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	
	@Override
	public void setMaxInterstitials(int maxInterstitials) {
	
		this.maxInterstitials = maxInterstitials;
	}

	
	@Override
	public void setDataReady(boolean dataReady) {
		this.dataReady = dataReady;				
	}

	
	@Override
	public void setMaxBackPress(int maxBackPress) {
		 
		this.maxBackPress = maxBackPress;
	}

	
	@Override
	public void setAccentColor(int accentColor) {
		this.accentColor = accentColor;		
	}

	
	@Override
	public ArrayList<CityEntry> getCities()	 {
		return cities;
	}

	
	@Override
	public void setCacheEnabled(boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
	}

	
	@Override
	public void setAdsDisabled(boolean adsDisabled) {
		this.adsDisabled = adsDisabled;
	}

	
	/**
	 * Each recognised key maps to one setting, and each branch calls its setter only when the
	 * stored value differs from the current one, so rewriting an unchanged value causes no
	 * refresh. Keys not listed here are ignored.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (key.equals("sudandisplayedfavoriscity")) {			
			String displayedCity = sharedPreferences.getString("sudandisplayedfavoriscity", "\u0627\u0644\u062e\u0631\u0637\u0648\u0645");
			if (!displayedCity.equals(this.getDisplayedCity()))
			this.setDisplayedCity(displayedCity);		
		}
		else if (key.equals("SudanCityId")) {
			int cityId = sharedPreferences.getInt("SudanCityId", 664);
			CityWeather city = cityRepository.getCity(cityId);
			// The id is applied only when the repository knows the city and its name differs from
			// the one displayed. The id is then stored through setCityId and attached to
			// crash reports.
			if (city != null && !city.getName().equals(this.getDisplayedCity())) {
				this.setCityId(cityId);
				ACRA.getErrorReporter().putCustomData("cityid", String.valueOf(cityId));				
			}		
		}
		else if (key.equals("favorisdisplay")) {
			boolean favorisEnabled  = sharedPreferences.getBoolean("favorisdisplay",  true);		
			if (favorisEnabled != this.favorisVisible)
				setFavorisVisible(favorisEnabled);
				
		}else if (key.equals("animatedicons")) {
			boolean animatedEnabled  = sharedPreferences.getBoolean("animatedicons",  true);
			if (animatedEnabled != this.isAnimatedIcons())
				setAnimatedIcons(animatedEnabled);
		}else if (key.equals("alertdisplay")) {
			boolean alertsEnabled  = sharedPreferences.getBoolean("alertdisplay",  true);
			if (alertsEnabled != this.isAlertDisplay())
				setAlertsEnabled(alertsEnabled);
		}
		 else if (key.equals("temperature") ) {
			 
			// Only the exact string "f" selects Fahrenheit. Any other stored value, and a missing
			// value, means Celsius.
			String value = sharedPreferences.getString("temperature", "c");

			TemperatureUnit newUnit = TemperatureUnit.C;
					
			if (value.equals("f"))
				newUnit = TemperatureUnit.F;
			
			if (!this.temperatureUnit.equals(newUnit))	
				setTemperatureUnit(newUnit);
		}
				
		else if (key.equals("wind") ) {


			// Only the exact string "mph" selects miles per hour. Anything else means km/h.
			String value = sharedPreferences.getString("wind", "kmph");

			WindUnit newUnit = WindUnit.KMPH;
					
			if (value.equals("mph"))
				newUnit = WindUnit.MPH;
							
			if (!this.windUnit.equals(newUnit))	
				setWindUnit(newUnit);							
		}
	}

	
	/**
	 * Also registers this object as a preference listener, and it needs an attached activity for
	 * the preference store. When no id has been saved, the key name itself is returned.
	 */
	@Override
	public String loadUserId() {
		SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(getActivity());	     
		prefs.registerOnSharedPreferenceChangeListener(this);	
		return prefs.getString("sudanweatherusrid", "sudanweatherusrid");
	}

	
	@Override
	public void setPendingCount(int pendingCount) {
		this.pendingCount = pendingCount;
		
	}

	public void setFavorisVisible(boolean favorisVisible){
		this.favorisVisible = favorisVisible;
		refreshUi();
	}
	
	public void setAnimatedIcons(boolean animatedIcons){
		this.animatedIcons = animatedIcons;
		refreshUi();		
	} 
	
	@Override
	public boolean isForceSync() {
		return forceSync;
	}

	@Override
	public boolean isAnimatedIcons() {
		return animatedIcons;
	}

	@Override
	public Season getSeason() {
		return season;
	}

	@Override
	public CityWeather getCurrentWeather() {
		return currentWeather;
	}

	@Override
	public int getCacheSize() {
		return cacheSize;
	}

	@Override
	public boolean isBusy() {
		return busy;
	}

	@Override
	public String getServerMessage() {
		return serverMessage;
	}

	@Override
	public void setDayCount(int dayCount) {
		this.dayCount = dayCount;
	}

	@Override
	public void setServerMessage(String serverMessage) {
		this.serverMessage = serverMessage;
	}

	@Override
	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	@Override
	public void setPrimaryColor(int color) {
		this.primaryColor = color;
	}

	@Override
	public void setForecastText(String text) {
		this.forecastText = text;	
		
	}

	/**
	 * Always refreshes the UI, even when the id is unchanged. attachActivity and the preference
	 * handler both store ids through this method.
	 */
	@Override
	public void setCityId(int cityId) {
		this.cityId = cityId;
		refreshUi();
	}
	


	@Override
	public String getDisplayedCity() {
		return displayedCity;
	}

	@Override
	public boolean isContentReady() {
		return contentReady;
	}

	@Override
	public MainActivity getActivity() {
		return activity;
	}

	@Override
	public void setBackAllowed(boolean backAllowed) {
		this.backAllowed = backAllowed;
	}

	@Override
	public void setMobileAds(boolean mobileAds) {
		this.mobileAds = mobileAds;
	}

	@Override
	public void setAlertIndex(int alertIndex) {
		this.alertIndex = alertIndex;
		refreshUi();
	}

	@Override
	public int getCityId() {
		return cityId;
	}

	@Override
	public boolean isFavorisVisible() {
		return favorisVisible;
	}

	/**
	 * The Google and Facebook providers each have their own slot, and every other provider shares
	 * defaultAdPosition. By default they are 0, 1 and 2.
	 */
	@Override
	public int getAdPosition(AdProvider adProvider) {
		switch (adProvider) {
        case ADMOB:
            return admobPosition;
        case FACEBOOK:
            return facebookPosition;
        default:
            return defaultAdPosition;
    }
	}

	@Override
	public void setForceSync(boolean forceSync) {
		this.forceSync = forceSync;
	}

	@Override
	public int getAdInterval() {
		return adInterval;
	}

	@Override
	public ForecastResponse getDataProvider() {
		return dataProvider;
	}

	@Override
	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	@Override
	public void setInterstitialEnabled(boolean interstitialEnabled) {
		this.interstitialEnabled = interstitialEnabled;
	}

	@Override
	public void setSelectedDate(String selectedDate) {
		this.selectedDate = selectedDate;
	}

	/**
	 * The lookup runs asynchronously through Ion, and CityLookupCallback receives the JSON array,
	 * so this method returns before any result is available. The query appends the URL-encoded
	 * city, a fixed country id and language, and the device's language code; an English device,
	 * for example, sends phonelang=en. The application context comes from the attached activity.
	 */
	@Override
	public void loadCityLookup(String city) {
		countryId =  city;		
	 
		String url =  "";
		
		
		try {
			url = lookupUrl +
			URLEncoder.encode(city, "UTF-8") + "&countryid=27&lang=AR&phonelang=" + Locale.getDefault().getLanguage();
			
		} catch (Exception e) {	
		}		
	
		 LoadBuilder<Builders.Any.B> task = Ion.with(getActivity().getApplicationContext());
		 		 task.load(url).asJsonArray().setCallback(new CityLookupCallback(this));
		
	}

	@Override
	public void setDisplayedCity(String displayedCity) {
		this.displayedCity = displayedCity;	
		refreshUi();
	}

	@Override
	public boolean isDebugMode() {
		return debugMode;
	}

	
	@Override
	public void setPageLimit(int pageLimit) {
		this.pageLimit = pageLimit;
	}

	
	@Override
	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

   public void setPersonalizedAds(boolean personalizedAds) {
		this.personalizedAds = personalizedAds;
	}

	/**
	 * A null or empty selection falls back to today's date in year-month-day form. The English
	 * locale keeps the digits Latin whatever the device locale is. The fallback is computed on
	 * each call and is not stored.
	 */
	@Override
	public String getSelectedDate() {
		if (selectedDate == null || "".equals(selectedDate)) {					
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
			return df.format(Calendar.getInstance().getTime());
		}
		return selectedDate;
	}

	@Override
	public Direction getUnitSystem() {
			return unitSystem;
	}

	@Override
	public boolean isCacheEnabled() {
		return cacheEnabled;
	}

	
	@Override
	public void setDayState(ForecastDay dayState) {
		this.dayState = dayState;
		refreshUi();
	}

	
	@Override
	public void setAdInterval(int adInterval) {
		this.adInterval = adInterval;		
	}

   
	
	@Override
	public void setDarkTheme(boolean darkTheme) {
		this.darkTheme = darkTheme;
	}

	@Override
	public String getStatusMessage() {
		return statusMessage;
	}
	
	@Override
	public boolean isWidgetEnabled() {
		return widgetEnabled;
	}
	
	@Override
	public void setRefreshRequested(boolean refreshRequested) {
		this.refreshRequested = refreshRequested;
		refreshUi();
	}

	@Override
	public ForecastDay getDayState() {
		return dayState;
	}
	public void setAlertsEnabled(boolean alertDisplay) {
		this.alertDisplay = alertDisplay;
		refreshUi();	
	}
	
	/**
	 * Maps each of the seven forecast days to its WebView in the activity layout, and activity
	 * must be set. Any other value, such as NONE, gives null.
	 */
	private WebView findDayWebView(ForecastDay d) {
		WebView webView = null;
		
		 switch (d) {
         case DAY_ONE:
        	webView = (WebView) activity
				.findViewById(R.id.webview);
             break;
         case DAY_TWO:
        	webView = (WebView) activity
 				.findViewById(R.id.webview2);
 			
             break;
         case DAY_THREE:
        	 webView = (WebView) activity
     				.findViewById(R.id.webview3);
             break;
         case DAY_FOUR:
        	 webView = (WebView) activity
     				.findViewById(R.id.webview4);
             break;
             
         case DAY_FIVE:
        	 webView = (WebView) activity
     				.findViewById(R.id.webview5);
             break;             
             
             
         case DAY_SIX:
        	 webView = (WebView) activity
     				.findViewById(R.id.webview6);
             break;  
             
         case DAY_SEVEN:
        	 webView = (WebView) activity
     				.findViewById(R.id.webview7);
             break;  
             
          
         default:
         }
		 
		 return webView;
	}

	/**
	 * Refreshes only when the day actually changes, so selecting the current day again costs
	 * nothing.
	 */
	@Override
	public void setSelectedDay(ForecastDay selectedDay) {
		
		if (!this.selectedDay.equals(selectedDay)) {
			this.selectedDay = selectedDay;
			refreshUi();
		}
	}

	
	@Override
	public int getDayPeriodCode(ForecastDay day) {
		DayPart period = getDayPeriod(day);
		if (!period.equals(DayPart.EVENING))
			period.equals(DayPart.NIGHT);
		return 0;
	}
	
	@Override
	public TemperatureUnit getTemperatureUnit() {
		return temperatureUnit;
	}


	@Override
	public void setOffset(int offset) {
		this.dayOffset = offset;
		
	}

	@Override
	public void setDisplayName(String displayName) {
		this.displayName = displayName;		
	}

	@Override
	public void setDataLoaded(boolean dataLoaded) {
		this.dataLoaded = dataLoaded;
	}
	

	@Override
	public void setForecastCount(int forecastCount) {
		this.forecastCount = forecastCount;
		
	}

	/**
	 * Uses the same day mapping as findDayWebView, but returns the day's layout container. NONE
	 * and any other value give null.
	 */
	@Override
	public View findDayLayout(ForecastDay d) {
		if (d == ForecastDay.DAY_ONE) {
			return activity.findViewById(R.id.day1Layout);
		}
		else if (d == ForecastDay.DAY_TWO) {
			return  activity.findViewById(R.id.day2Layout);
		}
		else if (d == ForecastDay.DAY_THREE) {
			return  activity.findViewById(R.id.day3Layout);
		}
		else if (d == ForecastDay.DAY_FOUR) {
			return  activity.findViewById(R.id.day4Layout);
		}
		  
		else if (d == ForecastDay.DAY_FIVE) {
			return  activity.findViewById(R.id.day5Layout);
		}
		
		else if (d == ForecastDay.DAY_SIX) {
			return  activity.findViewById(R.id.day6Layout);
		}
		
		else if (d == ForecastDay.DAY_SEVEN) {
			return  activity.findViewById(R.id.day7Layout);
		}
		
		return null;
	}

	
	@Override
	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
		serverBaseUrl = "http://" + this.serverHost + "/api/";
		 weatherDataUrl = "http://" + this.serverHost + "/api/weatherdata.php?cityid=";
		 indexUrl =	 "http://" + this.serverHost + "/api/indexgeneric.php";
		 registerUrl =  "http://" + this.serverHost + "/api/register.php";
		 articlesListUrl =	 "http://" + this.serverHost + "/api/articleslist.php?p=articles214list";
		 hourlyDataUrl = "http://" + this.serverHost + "/api/weatherhourlydata.php?cityid=";
		 
		 commentsListUrl = "http://" + this.serverHost + "/api/comments/commentslist.php?p=comments214list";
		 articleDetailsUrl = "http://" + this.serverHost + "/api/articledetails.php?p=articles58descpt";
		 addCommentUrl = "http://" + this.serverHost + "/api/comments/addcom.php";
		 addLikeUrl = "http://" + this.serverHost + "/api/likes/add_like.php";
		 weatherDetailUrl = "http://" + this.serverHost + "/api/weatherdetail.php?p=articles58descpt";
		 alertDetailUrl = "http://" + this.serverHost + "/api/infos/alertdetail.php?p=articles58descpt";
		 technicalMapsUrl = "http://" + this.serverHost + "/api/infos/technicalmaps.php?p=articles58descpt";
		 graphsUrl = "http://" + this.serverHost + "/api/sudanweather/graphs/graphs.php?p=articles58descpt";
							 
		 lookupUrl = "http://" + this.serverHost + "/api/lookupfornearbycity.php?format=json&city=";	
		 
		 configUrl = "http://" + this.serverHost + "/api/configurationdata.php?country=" ;
		 mapsUrl =  "http://" + this.serverHost + "/api/maps.php";
		 
		 alertDetailUrl = "http://" + this.serverHost + "/api/infos/alertdetail.php?p=articles58descpt";
		 technicalMapsUrl = "http://" + this.serverHost + "/api/infos/technicalmaps.php?p=articles58descpt";
		 graphsUrl = "http://" + this.serverHost + "/api/sudanweather/graphs/graphs.php?p=articles58descpt";
									 
		 lookupUrl = "http://" + this.serverHost + "/api/lookupfornearbycity.php?format=json&city=";	
				
		
	}

	
	@Override
	public void setNotificationLimit(int notificationLimit) {
		this.notificationLimit = notificationLimit;
		
	}

	
	@Override
	public void setAdPosition(AdProvider adProvider, int position) {
		switch (adProvider) {
        case ADMOB:
            admobPosition = position;
            break;
        case FACEBOOK:
            facebookPosition = position;
            break;
        default:
            defaultAdPosition = position;  
            break;
    }
	}

	
	@Override
	public void setWidgetEnabled(boolean widgetEnabled) {		
		this.widgetEnabled = widgetEnabled;
	}

	
	@Override
	public void setLocationEnabled(boolean locationEnabled) {
		this.locationEnabled = locationEnabled;
		
	}

	
	@Override
	public void setPaddingDp(int paddingDp) {
		this.paddingDp = paddingDp;
		
	}

	@Override
	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
		refreshUi();
	}

	/**
	 * Reads the saved fallback host, or returns the built-in default when none is saved.
	 * saveServers writes the same key.
	 */
	@Override
	public String getFallbackServer(Context context) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		String value = sharedPreferences.getString("fallbackserver", "203.0.113.20");
		return value;
	}
	
	/**
	 * Writes the key that loadUserId reads. commit writes synchronously, so the id can be read
	 * back as soon as this returns.
	 */
	@Override
	public void saveUserId(String userId, Context context) {		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("sudanweatherusrid", userId);		
		edit.commit();	
		
		
	}
	
	 
	// Derives a checksum from the four dash-separated numbers of the id.
	@Override
	public String computeChecksum(String id) {
		// Worked example: "1-2-3-4" gives 1*7 + 2*3 - 5 + 3*9 - 4 = 31. Fewer than four parts
		// throw ArrayIndexOutOfBoundsException, a non-numeric part throws NumberFormatException,
		// and parts after the fourth are ignored. Large parts overflow int silently.
		final String[] tokens = id.split("-");
		String cs = String.valueOf(Integer.parseInt(tokens[0])*7 + Integer.parseInt(tokens[1])*3-5 + Integer.parseInt(tokens[2])*9 - Integer.parseInt(tokens[3]));
		return cs;
	}

	@Override
	public void setIconSet(int iconSet) {
		this.iconSet = iconSet;		
	} 

	/**
	 * The order of steps matters. activity is set first because initAds and the preference lookup
	 * both use it, and the listener is registered before saved values are applied. The city id and
	 * displayed city are always applied, each causing a refresh, while animated icons and the two
	 * units are set only when they differ from the current values.
	 */
	@Override
	public void attachActivity(MainActivity parent) {
		this.activity = parent;
					
		initAds();			
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		prefs.registerOnSharedPreferenceChangeListener(this);
	
		// The saved city id is applied through setCityId, with 664 used when none is saved.
		int savedCityId = prefs.getInt("SudanCityId", 664);
			
		setCityId(savedCityId);
	
		// Uses the same key and default as onSharedPreferenceChanged, so both paths agree when
		// nothing is saved.
		String displayedCity = prefs.getString("sudandisplayedfavoriscity", "\u0627\u0644\u062e\u0631\u0637\u0648\u0645");
		setDisplayedCity(displayedCity);		
		
		boolean animatedEnabled = prefs.getBoolean("animatedicons",  true);
				
		if (animatedEnabled != this.isAnimatedIcons())
			setAnimatedIcons(animatedEnabled);
			
		String value = prefs.getString("temperature", "c");

		TemperatureUnit newUnit = TemperatureUnit.C;
				
		if (value.equals("f"))
			newUnit = TemperatureUnit.F;
		
		if (!this.temperatureUnit.equals(newUnit))	
			setTemperatureUnit(newUnit);
		
		value = prefs.getString("wind", "kmph");

		WindUnit newWindUnit = WindUnit.KMPH;
				
		if (value.equals("mph"))
			newWindUnit = WindUnit.MPH;
						
		if (!this.windUnit.equals(newWindUnit))	
			setWindUnit(newWindUnit);
		
	}
	


	/**
	 * When personalizedAds is on and consent is anything other than PERSONALIZED (UNKNOWN by
	 * default), the request carries npa=1 as an AdMob network extra, which asks for
	 * non-personalized ads. Otherwise a plain request is built.
	 */
	@Override
	public com.google.android.gms.ads.AdRequest buildAdRequest() {
		if (this.isPersonalizedAds() && !this.getConsentStatus().equals(ConsentStatus.PERSONALIZED)) {
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
		}
		else 
			return new AdRequest.Builder().build();		
	}

	
	@Override
	public void setDataProvider(ForecastResponse forecastResponse) {
		this.dataProvider = forecastResponse;
	}
		
	/**
	 * Needs an attached activity, because each day's WebView is looked up. For TIDE and EPHEMERIS
	 * the first four days switch to MORNING and days five to seven keep their period. Other types
	 * leave the map untouched, so switching away later does not restore NIGHT. All seven days are
	 * then redrawn with their current period and forecast date.
	 */
	@Override
	public void setDisplayType(WeatherDisplayType  type) {
		this.displayType = type;
				
		 if (type.equals(WeatherDisplayType.TIDE) ||  type.equals(WeatherDisplayType.EPHEMERIS)) {
		    dayPeriods.put(ForecastDay.DAY_ONE, DayPart.MORNING);
			dayPeriods.put(ForecastDay.DAY_TWO, DayPart.MORNING);
			dayPeriods.put(ForecastDay.DAY_THREE, DayPart.MORNING);
			dayPeriods.put(ForecastDay.DAY_FOUR, DayPart.MORNING);
		 }
	
			ForecastDay d1 = ForecastDay.DAY_ONE;		
			updateDayViews(d1, getDayPeriod(d1),WeatherUtils.getForecastDate(d1, this));			
			ForecastDay d2 = ForecastDay.DAY_TWO;
			updateDayViews(d2, getDayPeriod(d2),WeatherUtils.getForecastDate(d2, this));		 
			ForecastDay d3 = ForecastDay.DAY_THREE;		
			updateDayViews(d3, getDayPeriod(d3),WeatherUtils.getForecastDate(d3, this));				
			ForecastDay d4 = ForecastDay.DAY_FOUR;
			updateDayViews(d4, getDayPeriod(d4),WeatherUtils.getForecastDate(d4, this));				
			ForecastDay d5 = ForecastDay.DAY_FIVE;
			updateDayViews(d5, getDayPeriod(d5),WeatherUtils.getForecastDate(d5, this));				
			ForecastDay d6 = ForecastDay.DAY_SIX;
			updateDayViews(d6, getDayPeriod(d6),WeatherUtils.getForecastDate(d6, this));				
			ForecastDay d7 = ForecastDay.DAY_SEVEN;			
			updateDayViews(d7, getDayPeriod(d7),WeatherUtils.getForecastDate(d7, this));
			refreshUi();
	}

	/**
	 * The new listener is notified immediately, so it starts from the current state. Adding the
	 * same listener twice gives two entries, and removeListener removes only one of them.
	 */
	@Override
	public void addListener(ForecastListener listener) {
		listeners.add(listener);
		listener.onDataChanged();
	}

	@Override
	public void removeListener(ForecastListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Returns a value for each of the seven days, since all seven are filled at construction. NONE
	 * is never put in the map, so it gives null.
	 */
	@Override
	public DayPart getDayPeriod(ForecastDay day) {
		return dayPeriods.get(day);
	}

	/**
	 * Stores the period, redraws only that day's WebView for its forecast date, then refreshes the
	 * whole screen.
	 */
	@Override
	public void setDayPeriod(ForecastDay day, DayPart period) {
		dayPeriods.put(day, period);		
		updateDayViews(day, period, WeatherUtils.getForecastDate(day, this));
		refreshUi();
	}

	/**
	 * Writes the value of every station in StationData into the given day's WebView.
	 * renderDayWebView skips a station that has no city or no forecast for date d and the period.
	 */
	private void updateDayViews(ForecastDay day, DayPart period, String d) {		
		for (int i = 0; i < StationData.stations.length; i++) {
			WebView webView = findDayWebView(day); 
			renderDayWebView(webView, StationData.stations[i].getName(), StationData.stations[i].getCityId(), day, StationData.stations[i].getAltitude(),  period, d);
			}
	}

	
	/**
	 * Looks up the station's city, takes its forecast for date d and dayPeriod, and produces a
	 * range icon, a weather icon and a number. Temperature is the default output. Nothing is drawn
	 * when the city or forecast is missing, and the page call is skipped when webView is null.
	 */
	private void renderDayWebView(WebView webView, String stationName, int cityId, ForecastDay forecastDay, int altitude, DayPart dayPeriod,String d) {
		CityWeather cw = cityRepository.getCity(cityId);
			
			if (cw != null) {
				HourlyForecast hf = cw.getForecast(d, dayPeriod);
				
				if (hf != null) {
					
					// The range icon is chosen from the Celsius value before any Fahrenheit
					// conversion. For example, forecast 30 and altitude 2 give 32, which picks the
					// icon and is then converted if the unit is F.
					int finalT = hf.getTemperature() + altitude;
					String sptext = WeatherUtils.getRangeIcon(finalT);
	
					if (temperatureUnit.equals(TemperatureUnit.F)) {
					
						finalT = WeatherUtils.celsiusToFahrenheit(finalT);
					}
					
					// Periods other than evening and night use day icons. Evening in summer also
					// counts as day, so EVENING in SUMMER uses a day icon, while EVENING in WINTER
					// and NIGHT in any season use night icons.
					boolean day = (dayPeriod != DayPart.EVENING && dayPeriod != DayPart.NIGHT);
					if ((dayPeriod== DayPart.EVENING || dayPeriod == DayPart.NIGHT) && dayPeriod == DayPart.EVENING && this.season.equals(Season.SUMMER))
						day = true;
					
					String weatherIcon = WeatherUtils.getWeatherIconPath(hf.getWeatherCode(), day);
			
					
					// In wind mode the value is speed plus twice the altitude, and the alert icon
					// is picked from the km/h value before any mph conversion. For example, speed
					// 20 and altitude 3 give 26 km/h. The weather icon becomes an arrow for the
					// wind direction.
					if (this.getDisplayType().equals(WeatherDisplayType.WIND)) {
						
						finalT = hf.getWindSpeed() + 2 * altitude;
						sptext = WeatherUtils.getAlertLevelIcon(finalT);
						if (windUnit.equals(WindUnit.MPH))
							finalT = WeatherUtils.kmToMiles(finalT);
						weatherIcon = WeatherUtils.getArrowIconPath(hf.getWindDirection());
		
						
						} else 
							if (this.getDisplayType().equals(WeatherDisplayType.POP)) {	
						
						// The precipitation value is used without any altitude adjustment, and
						// both icons are derived from it.
						finalT = hf.getPrecipitation();
						sptext = WeatherUtils.getBulletIcon(finalT);
						weatherIcon = WeatherUtils.getUmbrellaIcon(hf.getPrecipitation());
		
					} else if (this.getDisplayType().equals(WeatherDisplayType.EPHEMERIS)) {
						// Do nothing.
					} else
						if(this.getDisplayType().equals(WeatherDisplayType.HUMIDITY)) {					
						
						// Only the weather icon is replaced here, so the range icon computed from
						// temperature stays. The value is humidity plus three times the altitude,
						// for example 50 + 3*2 = 56.
						weatherIcon = WeatherUtils.getPotIcon(hf.getHumidity());
						finalT = hf.getHumidity() + 3 * altitude;
	
					}
					
					// Updates the station's icons and value inside the page.
					if (webView != null)
					webView.loadUrl("javascript:" + "(function () {  var parent = document.getElementById('" +stationName +"'); "
							+ "var child = parent.children[0]; " 	+ " child.src ='"+ sptext  +"'; " + "parent.children[1].children[0].src= '" +weatherIcon  +"';  "
					+"parent.children[2].innerHTML = " + finalT +";})()");
					
				}
			}

	}

   
	
	
	/**
	 * The UI is refreshed even when the unit is unchanged.
	 */
	public void setTemperatureUnit(TemperatureUnit temperatureUnit) {
		if (this.temperatureUnit != temperatureUnit) {
			this.temperatureUnit = temperatureUnit;
			
		}
		refreshUi();
		
	}
	
	/**
	 * Stores the unit and refreshes the UI without checking whether the unit changed.
	 */
	public void setWindUnit(WindUnit windUnit) {
		this.windUnit = windUnit;
		refreshUi();
		
	}
	
	

	@Override
	public void setTimeout(long timeoutMs) {
		this.timeoutMs = timeoutMs;		
	}

	

	@Override
	public int getForecastCount() {
		return forecastCount;
	}

	@Override
	public void setCacheSize(int cacheSize) {
		this.cacheSize = cacheSize;		
	}

	
	@Override
	public void setSeason(Season season) {
		this.season = season;
	}


	
	@Override
	public String getMainServer(Context context) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		String value = sharedPreferences.getString("mainserver", "203.0.113.10");
		return value;
		
	}
	

	/**
	 * commit writes both hosts synchronously, so getMainServer and getFallbackServer return the
	 * new values right after this call.
	 */
	public void saveServers(Context context, String mainServer, String fallbackServer) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = sp.edit();
		
		edit.putString("fallbackserver", fallbackServer);
		edit.putString("mainserver", mainServer);
		edit.commit();				
	}
	

	/**
	 * Adds the event's weight to backPressCount: 3 for the alert menu, 2 for an article, and 1
	 * each for map mode, map sliding, menu and period; other events add 0. It then either shows an
	 * interstitial or navigates: back presses go to the activity's back handling, and other events
	 * start the given intent when one is present. It always returns 1.
	 */
	@Override
	public int handleNavigation(NavigationEvent event, Intent i, Activity activity) {

		boolean bool = !(event.equals(NavigationEvent.MAP_MODE_SELECTION) || event
				.equals(NavigationEvent.PERIOD_SELECTION))
				|| getForecastText().contains("A");

		if (event.equals(NavigationEvent.MAP_MODE_SELECTION) || event
				.equals(NavigationEvent.PERIOD_SELECTION))
			getForecastText().contains("F");

		
		// Stored before any branch, so the forward navigation below always starts the intent from
		// this call.
		this.pendingIntent = i;
		 
		switch (event) {
        case ALERT_MENU_SELECTION:
            backPressCount+=3;
            break;
        case ARTCILE_SELECTION:
            backPressCount+=2;  
            break;
            
        case MAP_MODE_SELECTION:
            backPressCount++;  
            break;
            
        case MAP_SLIDING:
            backPressCount++;
            break;
            
        case MENU_SELECTION:
            backPressCount++;
            break;
            
        case PERIOD_SELECTION:
            backPressCount++;
            break; 
            
            default:
        }
		 
		
		 // The threshold is getDayCount (3 by default) until the first ad, then getMaxBackPress (6
		 // by default). For example, opening the alert menu brings the count to 3, so the next
		 // back press reaches the default first threshold.
		 int limit = getDayCount(); 

		 // Ads are considered only for BACK_PRESSED and only when backAllowed is set. Every other
		 // case navigates directly.
		 if (backAllowed  && NavigationEvent.BACK_PRESSED.equals(event)) {
			 
			 if (adShown)
				 limit = getMaxBackPress();
			 
			 // Ads appear only while interstitialCount is below getMaxInterstitials (2 by
			 // default). When the ad is shown, this method does no navigation itself: the count
			 // resets, interstitialCount rises, and initAds creates and loads the next ad. When
			 // the ad has not loaded, a back press navigates back as usual.
			 if ((backPressCount >= limit) && (interstitialCount < getMaxInterstitials())) {
				if (this.getInterstitialAd().isLoaded()) {
					getInterstitialAd().setAdListener(new BackPressCallback(this));
					 if(bool){      
							
							this.getInterstitialAd().show();
							
							if (!adShown)
							adShown = true;
							backPressCount = 0;
							interstitialCount++;
							initAds();
							
					 }
				 } else
			    if (NavigationEvent.BACK_PRESSED.equals(event)){
			    	if (this.activity!= null)
			    		this.activity.handleBackNavigation();
			    } else
			    	if (this.activity!= null && this.pendingIntent!= null)
			    	this.activity.startActivity(this.pendingIntent);
			    		    
			 }
			 else
				    if (NavigationEvent.BACK_PRESSED.equals(event)){
				    	if (this.activity!= null)
				    	this.activity.handleBackNavigation();
				    }  else 
				    	if (this.activity!= null && this.pendingIntent!= null)
				    		this.activity.startActivity(this.pendingIntent);
				   
		 }else 
			 
			    if (NavigationEvent.BACK_PRESSED.equals(event)) {
			    	if (this.activity!= null)
			    	this.activity.handleBackNavigation();
			    }
			    else 
			    	if (this.activity!= null && this.pendingIntent!= null)
			    		this.activity.startActivity(this.pendingIntent);


		return 1;
	}

	/**
	 * Applies the same weights as handleNavigation to backPressCount, but never navigates or shows
	 * an ad. It always returns 1.
	 */
	@Override
	public int countNavigation(NavigationEvent event) {
		 switch (event) {
	        case ALERT_MENU_SELECTION:
	            backPressCount+=3;
	            break;
	        case ARTCILE_SELECTION:
	            backPressCount+=2;  
	            break;
	            
	        case MAP_MODE_SELECTION:
	            backPressCount++;  
	            break;
	            
	        case MAP_SLIDING:
	            backPressCount++;
	            break;
	            
	        case MENU_SELECTION:
	            backPressCount++;
	            break;
	            
	        case PERIOD_SELECTION:
	            backPressCount++;
	            break; 
	            
	            default:
	        }
			 
			return 1;
	}

	

	
	@Override
	public void setBusy(boolean busy) {
		this.busy = busy;
		
	}

	public void setConsentStatus(ConsentStatus consentStatus) {
		this.consentStatus = consentStatus;
	}




	@Override
	public void setUserId(String userId) {
		this.userId = userId;		
	}	
   


	private boolean adsEnabled = true;
	private boolean lastUpdateSuccessful = false;
	private boolean dataUpdated = false;
	private String nearby = "no";

	@Override
	public boolean isAdsEnabled() {
		return adsEnabled;
	}

	/**
	 * Reports the flag stored by setLastUpdateSuccessful, which is false until that setter is
	 * first called.
	 */
	@Override
	public boolean isServerAvailable() {
		return lastUpdateSuccessful;
	}

	@Override
	public void setLastUpdateSuccessful(boolean lastUpdateSuccessful) {
		this.lastUpdateSuccessful = lastUpdateSuccessful;
	}

	@Override
	public void setDataUpdated(boolean dataUpdated) {
		this.dataUpdated = dataUpdated;
	}

	@Override
	public boolean isDataUpdated() {
		return dataUpdated;
	}

	/**
	 * No method in this class assigns nearby, so this always returns "no".
	 */
	@Override
	public String getNearby() {
		return nearby;
	}
}
