/*
 * Runs the app's main screen: a navigation drawer whose picks swap fragments into content_frame,
 * and a toolbar with a search box and a text-size item. currentTitle records the page on show, and
 * both the text-size item's visibility and the back-button behaviour are chosen by matching it.
 * The activity and its nested MainWeatherFragment share the WeatherSettings service from
 * ServiceLocator. The fragment builds the seven-day swipe pages, web views and ad banners, and
 * reports page swipes back to onPageChanged, which passes the chosen day to the controller.
 * onCreate must run first, since it sets settings and fragmentManager, and the options menu must
 * exist before the text-size item can be toggled.
 */
package com.seltevex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.common.support.base.util.AnalyticsHelper;
import app.alert.ui.AlertFragment;
import app.weather.city.CitySelectionFragment;
import app.weather2.AdProvider;
import app.weather2.DayPart;
import app.weather2.WeatherSettings;
import app.weather2.ForecastDay;
import app.weather2.ForecastResponse;
import app.weather2.NavigationEvent;
import app.weather2.WeatherController;
import app.weather.WeatherManager;
import app.weather.graphs.GraphsFragment;
import app.weather.options.GeneralOptionsFragment;
import app.weather.technical.TechnicalMapFragment;

import com.apps.articles.ArticleFragment;
import com.apps.articles.ArticlesFragment;
import com.apps.articles.HtmlImageGetter;
import com.apps.util.CustomTypefaceSpan;
import com.apps.util.ServiceLocator;
import com.facebook.ads.AdSettings;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.seltevex.sudanweather.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import uk.co.jasonfry.android.tools.ui.PageControl;
import uk.co.jasonfry.android.tools.ui.SwipeView;

/**
 * MainActivity class is the class which is responsible for the most of the logic related to weather.
 * It calls the right fragments, decisions on weather informations to retrieve, handles the menu action bar.
 */

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, SwipeView.OnPageChangedListener {

	/**
	 * Created in onCreate; LaunchDelayTask, posted there with a four second delay, receives this
	 * activity.
	 */
	InterstitialAd interstitialAd;
	/**
	 * Public so that MainWeatherFragment can assign the banner view it finds in its own layout.
	 */
	public AdView adView;
	/**
	 * Null until onCreateOptionsMenu stores the inflated menu; setTextSizeItemVisible looks up its
	 * item here.
	 */
	private Menu menu;
	/**
	 * The controller service fetched from ServiceLocator under WeatherController's class name. It
	 * holds the day state, the selected day, the navigation counts, the server message and the
	 * colours used by the popup.
	 */
	WeatherSettings settings ;
	WeatherManager resolver;
	/**
	 * Compared with contains() against drawer title strings, both to show or hide the text-size
	 * item and to decide whether back asks before leaving.
	 */
	private String currentTitle = "";
	List<Object> items = new ArrayList<Object>();
	private GoogleAnalyticsTracker tracker;
	boolean mainActionOpened = false;

	/* Methods for TextSize Option Feature */
	Activity activity;
	String label = "";
	private AnalyticsHelper analyticsHelper = new AnalyticsHelper();
	private boolean isLoaded = false;
	AsyncTask<Void, Void, Void> task;
	/**
	 * Holds 0 or 1 while the map page is shown: 1 means the warning toast has appeared and the
	 * next back press leaves.
	 */
	private int backPressCount = 0;
	/**
	 * One instance reused by every path to the map page, so its cached view tree survives fragment
	 * swaps.
	 */
	private MainWeatherFragment mainFragment;
	protected ProgressDialog progressDialog;

	/**
	 * Both handlers are built with this activity; getMainHandler hands the refresh handler to
	 * other code.
	 */
	final Handler progressHandler = new ProgressHandler(this);
	final Handler mainHandler = new RefreshHandler(this);

	private boolean inSearch = false;
	private int delay = 1000;
	FragmentManager fragmentManager;
	Dialog alertDialog;

	/**
	 * Shows the text size menu item only on the pages that support changing the font size
	 */
	
	private void updateTextSizeMenuItem () {

		// The branches are tested in order and the first title found inside currentTitle wins. A
		// title that matches none leaves the item as it was. The item is shown for alerts, the
		// technical map, graphs and the text forecast, and hidden for the rest.
		if (currentTitle.contains(getString(R.string.drawer_alert_title))){

			  setTextSizeItemVisible(true);
				  }
		else if (currentTitle.contains(getString(R.string.drawer_technical_map_title))){

			  setTextSizeItemVisible(true);
				  }
		else if (currentTitle.contains(getString(R.string.drawer_graphs_title))){

			  setTextSizeItemVisible(true);
				  }
		else if (currentTitle.contains(getString(R.string.drawer_news_local_title))){

			  setTextSizeItemVisible(false);
				  }
		else if (currentTitle.contains(getString(R.string.drawer_news_regional_title))){

			  setTextSizeItemVisible(false);
				  }
		else if (currentTitle.contains(getString(R.string.drawer_news_world_title))){

			  setTextSizeItemVisible(false);
				  }
		else if (currentTitle.contains(getString(R.string.drawer_options_general_title))){

			  setTextSizeItemVisible(false);
				  }
		else if (currentTitle.contains(getString(R.string.drawer_options_city_title))){

			  setTextSizeItemVisible(false);
				  }
		else if (currentTitle.contains(getString(R.string.drawer_technical_map_title))){

			  setTextSizeItemVisible(true);
				  }

		else if (currentTitle.contains(getString(R.string.drawer_weather_forecast_map_title))){

			  setTextSizeItemVisible(false);
				  }

		else if (currentTitle.contains(getString(R.string.drawer_weather_forecast_text_title))){

			  setTextSizeItemVisible(true);
				  }

		else if (currentTitle.contains(getString(R.string.drawer_about_title))){

			  setTextSizeItemVisible(false);
				  } 

		else if (currentTitle.contains(getString(R.string.drawer_videos_title))){

			  setTextSizeItemVisible(false);
				  } 
	}
	

	@Override
	public void onBackPressed() {
		/* Attempt to close the drawer if it is open  */

		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// An open drawer absorbs the press, so no page change or exit happens on that press.
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		}
		else {

			// A selected forecast day is cleared back to NONE on any back press, and the exit
			// counter starts over.
			if(!this.settings.getDayState().equals(ForecastDay.NONE)){
				settings.setDayState(ForecastDay.NONE);
				backPressCount = 0;
			}

			/*
			 * If the user presses back while we are not in the FORECAST DETAILED DATA PAGE, the back navigation is handled by the controller.
			 */
			if (!currentTitle.contains(getString(R.string.drawer_weather_forecast_map_title)))
			{
				// Every page other than the map hands back to the controller, which can call
				// handleBackNavigation to bring the map back.
				settings.handleNavigation(NavigationEvent.BACK_PRESSED, null, this);
				backPressCount = 0;
			}

			/*
			 * Otherwise, if we are in the FORECAST DETAILED DATA PAGE, we ask the user whether he is sure
			 * that he wants to exit
			 */
			else
			{
				// Trace on the map with day state DAY_TWO: the first press sets state NONE, resets
				// the count to 0, shows the toast and sets the count to 1. The second press finds
				// state NONE and count 1, so super.onBackPressed finishes the activity.
				if (backPressCount == 0)
				{
					backPressCount++;
					Toast.makeText(this, getResources().getString(R.string.return_string), Toast.LENGTH_LONG).show();
				}
				else
				{
					super.onBackPressed();
				}
			}
		}
		// Runs after every back press, whichever branch was taken.
		System.gc();
}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);
		tracker = GoogleAnalyticsTracker.getInstance();

		settings = (WeatherSettings) ServiceLocator.instance.getService(WeatherController.class.getName());
		// The controller receives this activity before super.onCreate restores any fragments that
		// may ask it for data.
		settings.attachActivity(this);
		super.onCreate(savedInstanceState);

		ForecastResponse res = settings.getDataProvider();
		// The AdMob app id comes from the provider response when it is non-null and non-empty.
		if(res!=null&&res.getAdMobAppId()!=null&&!"".equals(res.getAdMobAppId())){
			MobileAds.initialize(this,res.getAdMobAppId());
		}else
		{
			// Without such an id in the response, the SDK is initialized with the id written here.
			MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		}

		tracker.startNewSession("UA-00000000-0", 20, this);
		tracker.trackEvent("MAinACtivit", "Started", "blbla", 3);

		tracker.trackPageView("/SudanWeather");
		// Registered so that other code can fetch the same tracker from ServiceLocator by this
		// key.
		ServiceLocator.instance.register("GoogleAnalyticsTracker",tracker);

		setContentView(R.layout.activity_main);
		// This font is applied to the drawer items below. The toolbar title instead gets a span
		// that loads a different asset font.
		Typeface customFont = Typeface.createFromAsset(this.getAssets(),
				"KHALAAD_AL-ARABEH_2.TTF");
		SpannableString s = new SpannableString(this.getString(R.string.app_name));
		s.setSpan(new AssetTypefaceSpan(this, "SCDUBAI.TTF"), 0,
				s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		/*
		 *  SETTING THE TITLE OF THE APP
		 */

		getSupportActionBar().setTitle(s);

		// A non-empty server message becomes the subtitle. If the server is also unavailable, the
		// next check overwrites it with the server-problem string.
		if (!"".equals(settings.getServerMessage())) {
			getSupportActionBar().setSubtitle(settings.getServerMessage());
		}
		if  (!settings.isServerAvailable())
		{
			getSupportActionBar().setSubtitle(getResources().getString(R.string.serverproblem_string)); 
		}

		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.mybackactionbar)); //change bacground color of toolbar at runtime


		final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);


		// The toggle links the toolbar's home button to the drawer. syncState makes its icon match
		// the drawer's current open or closed state.
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);

		toggle.syncState();



		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		
		Menu navMenu = navigationView.getMenu();
		/*
		 * Try to set ALL FONTS OF ALL MENU TO SPECIAL FONTS
		 *  */
		for(int i =0; i< navMenu.size(); i++){
			  MenuItem mi = navMenu.getItem(i);
			 
			  //for aapplying a font to subMenu ...
				SubMenu subMenu = mi.getSubMenu();
				if (subMenu!=null && subMenu.size() >0 ) {
					for (int j =0; j < subMenu.size(); j++) {
						MenuItem subMenuItem = subMenu.getItem(j);
						
						applyFontToItem(subMenuItem, customFont);
						
						applyStyleToItem(subMenuItem, R.style.style0);
					}
				}
				 // the method we have create in activity
				applyFontToItem(mi, customFont);
				applyStyleToItem(mi, R.style.style0);
			}
		

		
		boolean isInternetEnabled = true;

		if(!"".equals(settings.getServerMessage())){
			isInternetEnabled = false;
		}

		mainFragment = new MainWeatherFragment();
		fragmentManager = getFragmentManager();

		// The launching intent's action picks the first page: alerts, the text forecast, local
		// news, or the map. Any other action, or none, also opens the map, but only
		// OPEN_MAIN_ACTION sets mainActionOpened.
		if("OPEN_ALERT_FRAGMENT_ACTION".equals(getIntent().getAction())){
			AlertFragment wf = new AlertFragment();
			fragmentManager
					.beginTransaction()
					.replace(R.id.content_frame, wf)
					.commit();
			currentTitle = getString(R.string.drawer_alert_title);
		}
		else
			if("OPEN_DETAILED_FORECAST_FRAGMENT_ACTION".equals(getIntent().getAction())){
			ArticleFragment af = new ArticleFragment();
			fragmentManager
					.beginTransaction()
					.replace(R.id.content_frame, af)
					.commit();
			currentTitle = getString(R.string.drawer_weather_forecast_text_title);
		}
				else
					if("OPEN_LOCAL_NEWS_FRAGMENT_ACTION".equals(getIntent().getAction())){
				ArticlesFragment af = new ArticlesFragment("LOCAL");
				fragmentManager
						.beginTransaction()
						.replace(R.id.content_frame, af)
						.commit();
				currentTitle = getString(R.string.drawer_news_local_title);
			}
					else
						if("OPEN_MAIN_ACTION".equals(getIntent().getAction())){
					fragmentManager
							.beginTransaction()
							.replace(R.id.content_frame, mainFragment)
							.commit();
					currentTitle = getString(R.string.drawer_weather_forecast_map_title);
					this.mainActionOpened = true;
				}else{
				fragmentManager
						.beginTransaction()
						.replace(R.id.content_frame, mainFragment)
						.commit();
				currentTitle = getString(R.string.drawer_weather_forecast_map_title);
					}

		interstitialAd = new InterstitialAd(this);
		Handler hand = new Handler();
		// LaunchDelayTask runs on the main thread 4000 ms after onCreate, once the first page has
		// been committed.
		hand.postDelayed(new LaunchDelayTask(this), 4000);

		// The popup is shown only when the display name is non-empty and neither colour from the
		// settings equals Color.CYAN. alertDialog is created here because showAlertPopup uses it.
		if (!"".equals(settings.getDisplayName()) && !"".equals(settings.getDisplayName())
				&& Color.CYAN != settings.getAccentColor() && Color.CYAN != settings.getPrimaryColor()) {

			alertDialog =  new Dialog(this);
			showAlertPopup();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		this.menu = menu;


		// The search item's action view is a SearchView tied to this activity's searchable
		// configuration. A submitted query is therefore handled by the listener below, and system
		// searches arrive through onNewIntent.
		final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
		SearchManager searchManager =
				(SearchManager) getSystemService(Context.SEARCH_SERVICE);


		// Assumes current activity is the searchable activity
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setSearchableInfo(
				searchManager.getSearchableInfo(getComponentName()));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			public boolean onQueryTextChange(String newText) {
				// Returning false leaves typing to the SearchView's default handling.
				return false;
			}

			public boolean onQueryTextSubmit(String query) {
				// do search here
				searchView.invalidate();

				// A submitted query replaces the current page with a city list built from that
				// query.
				CitySelectionFragment ctf = CitySelectionFragment.newInstance(query);
				fragmentManager.beginTransaction()
						.replace(R.id.content_frame, ctf)
						.commit();
				return  true;
			}
		});
		searchView.invalidate();

		// Called here because the menu, needed by setTextSizeItemVisible, only exists from this
		// point on.
		updateTextSizeMenuItem();

		return true;
	}

	@Override
	protected void onDestroy()
	{
		tracker.stopSession();
		// The running task, if any, is cancelled with interruption allowed before the activity is
		// torn down.
		if (task != null)
		{
			task.cancel(true);
		}
		super.onDestroy();
		// Ends the whole process after destruction, so state held in static fields, such as
		// ServiceLocator's services, is rebuilt on the next launch.
		System.exit(0);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Search intents delivered to the running activity open the city list for the query. This
		// path counts a MENU_SELECTION navigation, which the SearchView submit path does not. It
		// is skipped if onCreate has not yet set fragmentManager.
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);

			if (fragmentManager != null) {
				settings.countNavigation(NavigationEvent.MENU_SELECTION);
				CitySelectionFragment ctf = CitySelectionFragment.newInstance(query);

				fragmentManager.beginTransaction()
						.replace(R.id.content_frame, ctf)
						.commit();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// The text-size item opens the size dialog, and the click still goes on to super's
		// handling.
		if (id == R.id.change_text_size) {
			showTextSizeDialog(this);
		}

		return super.onOptionsItemSelected(item);
	}

	public void showAlertPopup(){
		Typeface font = Typeface.createFromAsset(this.getAssets(),
				"Midan.ttf");
		// The dialog must already exist: onCreate creates it just before calling this method.
		alertDialog.setContentView(R.layout.custompopup);
		LinearLayout background = (LinearLayout) alertDialog.findViewById(R.id.alertwindow);
		GradientDrawable mainFadingEffectBackground = new GradientDrawable();
		mainFadingEffectBackground.setShape(GradientDrawable.RECTANGLE);
		// The eight values are x and y radius pairs for the top-left, top-right, bottom-right and
		// bottom-left corners. This one keeps the top square and rounds the bottom corners by 8
		// px. The stroke is a 3 px white border.
		mainFadingEffectBackground.setCornerRadii(new float[] { 0, 0, 0, 0, 8, 8, 8, 8 }); // Arrange round
		mainFadingEffectBackground.setColor(settings.getAccentColor());//;renk ata
		mainFadingEffectBackground.setStroke(3, Color.WHITE);
		background.setBackground(mainFadingEffectBackground);

		RelativeLayout backgroundRelative = (RelativeLayout) alertDialog.findViewById(R.id.alerttitlelayout);
		backgroundRelative.setBackgroundColor(settings.getPrimaryColor());


		TextView txtclose =(TextView) alertDialog.findViewById(R.id.txtclose);
		TextView btnfollow =(TextView) alertDialog.findViewById(R.id.btnfollow);
		btnfollow.setTypeface(font);
		GradientDrawable ovalFadingEffectBackground = new GradientDrawable();
		ovalFadingEffectBackground.setShape(GradientDrawable.RECTANGLE);
		ovalFadingEffectBackground.setCornerRadii(new float[] { 8, 8, 8, 8, 8, 8, 8, 8 }); // Arrange round
		// The follow button uses the accent colour and is rounded on all four corners. The close
		// control below uses the primary colour.
		ovalFadingEffectBackground.setColor(settings.getAccentColor());//;renk ata
		ovalFadingEffectBackground.setStroke(3, Color.WHITE);
		btnfollow.setBackground(ovalFadingEffectBackground);

		TextView alertwindowtext =(TextView) alertDialog.findViewById(R.id.alertwindowtext);
		alertwindowtext.setTypeface(font);

		TextView alertwindowtitle =(TextView) alertDialog.findViewById(R.id.alertwindowtitle);
		alertwindowtitle.setTypeface(font);
		TextView alertTitleView = (TextView) alertDialog.findViewById(R.id.alertwindowtitle);

		// The title HTML comes from getUserId and the body HTML from getDisplayName. Inline images
		// are resolved through HtmlImageGetter against the view they go into.
		alertTitleView.setText(Html.fromHtml(settings.getUserId(), new HtmlImageGetter(this, alertTitleView), null));


		TextView alertTextView = (TextView) alertDialog.findViewById(R.id.alertwindowtext);

		alertTextView.setText(Html.fromHtml(settings.getDisplayName(), new HtmlImageGetter(this, alertTextView), null));

		GradientDrawable closeBackground = new GradientDrawable();
		closeBackground.setShape(GradientDrawable.RECTANGLE);
		closeBackground.setCornerRadii(new float[] { 8, 8, 8, 8, 8, 8, 8, 8 }); // Arrange round
		closeBackground.setColor(settings.getPrimaryColor());
		closeBackground.setStroke(3, Color.WHITE);
		txtclose.setBackground(closeBackground);

		// Both listeners receive this activity, so their handlers can reach alertDialog and the
		// controller.
		btnfollow.setOnClickListener(new FollowAlertListener(this));

		txtclose.setOnClickListener(new DismissListener(this));
		
		// With a transparent window background, only the rounded, stroked layout shows, not the
		// dialog's default frame.
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		alertDialog.show();
	}

	public Handler getMainHandler(){
		return mainHandler;
	}

	public void showCitySelection() {
		// Skipped before onCreate has set fragmentManager. An empty query opens the city list
		// without a search term.
		if (fragmentManager != null) {
			CitySelectionFragment ctf = CitySelectionFragment.newInstance("");

			fragmentManager.beginTransaction()
					.replace(R.id.content_frame, ctf)
					.commit();
		}
	}

	public void showAlertsFragment() {
		AlertFragment af = new AlertFragment();
		
		 // Counts the visit as a MAP_MODE_SELECTION, unlike the drawer's alert item, which counts
		 // ALERT_MENU_SELECTION. currentTitle is left unchanged.
		 tracker.trackPageView("/SudanWeather/ALERT_WINDOW");
		 
		 settings.countNavigation(NavigationEvent.MAP_MODE_SELECTION);
		 
		    fragmentManager
		    .beginTransaction()
		    .replace(R.id.content_frame, af)
		    .commit();	           	
	}



	/**
	 * Declared static, so it holds no hidden reference to the activity; it reaches the activity
	 * through getActivity() instead. Its view tree is built once in onCreateView and then kept for
	 * reuse.
	 */
	public static class MainWeatherFragment extends Fragment {

		@Override
		public void onDestroy() {
			super.onDestroy();
		}


		/**
		 * Starts at MORNING and may be moved to a later part of the day by the icon-set thresholds
		 * in onCreateView.
		 */
		DayPart timeOfDay = DayPart.MORNING;
		boolean isInitialized = false;
		private SwipeView mainSwipeView;
		private SwipeView detailedDayView;
		LinearLayout bannerContainer;
		com.facebook.ads.AdView facebookAd;

		private WeatherPanel weatherPanel;

		private ShapeDrawable inactiveIndicator;

		private ShapeDrawable activeIndicator;

		/**
		 * Diameter of the page indicator dots, used as pixels for the shapes and scaled by screen
		 * density for the PageControl.
		 */
		private int indicatorSize = 11;

		View rootView;

		AdView bannerAd;

		WeatherSettings settings;

		ImageView  weatherMenuIcon;
		ImageView  popMenuIcon;
		ImageView  windMenuIcon;
		ImageView  ephemerisMenuIcon;

		private void setupAds () {
			/*
			 * How it works: if the AdMob position is lower than Facebook's, the AdMob banner is loaded,
			 * otherwise the Facebook banner is loaded.
			 */

			WeatherSettings controller = (WeatherSettings) ServiceLocator.instance.getService(WeatherController.class.getName());

			// The request is built by the controller. It is used only when AdMob is chosen below.
			AdRequest adRequest = controller.buildAdRequest();


			// The AdMob banner is built on the application context and always added to
			// adviewLayout. Whether it loads is decided by the position check below.
			bannerAd = new AdView(MeteoMaroc.getAppContext());
			bannerAd.setAdSize(AdSize.SMART_BANNER);

			/* Setting ad unit id */
			ForecastResponse res = controller.getDataProvider();

			// The main-page unit id comes from the provider response when it is non-empty, and
			// from the string resource otherwise.
			if(res!=null&&res.getMainPageAdUnitId()!=null&&!"".equals(res.getMainPageAdUnitId())){
				bannerAd.setAdUnitId(res.getMainPageAdUnitId());
			}else
			{
				// The resource unit id is used when the response has no non-empty main page unit id.
				bannerAd.setAdUnitId(getString(R.string.ad_mainpage_bloc_id_admob));
			}

			((FrameLayout)rootView.findViewById(R.id.adviewLayout)).addView(bannerAd);

			facebookAd = new com.facebook.ads.AdView(getActivity(), "YOUR_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);


			final MainActivity parent = (MainActivity) getActivity();

			bannerContainer = (LinearLayout) rootView.findViewById(R.id.banner_container);

			// Lower position wins. Example: ADMOB 1 and FACEBOOK 2 loads the AdMob banner and
			// enables its layout. With equal positions, such as 1 and 1, the Facebook branch runs
			// instead.
			if (controller.getAdPosition(AdProvider.ADMOB) < controller.getAdPosition(AdProvider.FACEBOOK)) {

				bannerAd.loadAd(adRequest);
				FrameLayout adLayout = (FrameLayout) rootView.findViewById(R.id.adviewLayout);
				adLayout.setEnabled(true);
				bannerAd.setAdListener(new AdLayoutListener(this,adLayout));
			}else {
				facebookAd.setAdListener(new FacebookBannerListener(this));
				facebookAd.loadAd();

			}
			// The Facebook view is added to the container in both branches, but loadAd is only
			// called on it in the else branch.
			bannerContainer.addView(facebookAd);



		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {


			// The tree is built only on the first call. mainFragment is a single reused instance,
			// so later calls return the same views without rebuilding the ads or reloading the web
			// views.
			if (rootView == null) {
				rootView = inflater.inflate(R.layout.main, container, false);
				bannerContainer = (LinearLayout) rootView.findViewById(R.id.banner_container);
				// Called before setupAds creates and loads the Facebook banner.
				AdSettings.addTestDevice("HASHED ID");

				setupAds();

				Typeface customFont = Typeface.createFromAsset(this.getActivity().getAssets(),
						"KHALAAD_AL-ARABEH_2.TTF");

				((TextView) rootView.findViewById(R.id.main_city_name)).setTypeface(customFont);
				// The settings field must be set here because onResume reads it, and onResume
				// always runs after onCreateView.
				settings = (WeatherSettings) ServiceLocator.instance.getService(WeatherController.class.getName());
				weatherMenuIcon = (ImageView) rootView.findViewById(R.id.weather_mode_weather_menu);
				popMenuIcon = (ImageView) rootView.findViewById(R.id.weather_mode_pop_menu);
				windMenuIcon = (ImageView) rootView.findViewById(R.id.weather_mode_wind_menu);
				ephemerisMenuIcon= (ImageView) rootView.findViewById(R.id.weather_mode_ephemeris_menu);

				// The three checks run in turn and each match overwrites the previous one, so the
				// last threshold exceeded decides. Example with forecast count 2, cache size 5,
				// notification limit 8 and icon set 6: NOON, then EVENING, and NIGHT is not
				// reached.
				int iconset = settings.getIconSet();
				if ((iconset) > settings.getForecastCount() ) {
					timeOfDay = DayPart.NOON;
				}

				if ((iconset) > settings.getCacheSize() ) {
					timeOfDay = DayPart.EVENING;
				}

				if ((iconset) > settings.getNotificationLimit()) {
					timeOfDay = DayPart.NIGHT;
				}

				/* Menu ICON FOR WEATHER CONDITION */

				weatherMenuIcon.setImageResource(R.drawable.weathericon50_selected);

				weatherMenuIcon
				.setOnClickListener(new WeatherConditionClickListener(this));

				windMenuIcon
				.setOnClickListener(new WindClickListener(this));

				ephemerisMenuIcon
				.setOnClickListener(new EphemerisClickListener(this));

				popMenuIcon
				.setOnClickListener(new PopClickListener(this));

				/* Add the AdMob Banner */



				((MainActivity) getActivity()).adView = (AdView) rootView.findViewById(R.id.ad);

				PageControl control = (PageControl) rootView.findViewById(R.id.page_control);


				mainSwipeView = (SwipeView) rootView.findViewById(R.id.real_view_switcher);
				// The PageControl draws one indicator per page of the main swipe view, using the
				// drawables set at the end of this method.
				mainSwipeView.setPageControl(control);
				// A tap on the page indicator opens the thumbnails of the seven days.
				control.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(), HomeActivity.class));
					}
				});
				detailedDayView = ((SwipeView)rootView.findViewById(R.id.detailed_day_data_window));
				// Swiping the map or the detailed days reports to the activity, which updates the
				// controller's selected day and day state.
				mainSwipeView.setOnPageChangedListener((MainActivity) getActivity());
				detailedDayView.setOnPageChangedListener((MainActivity) getActivity());
				// The detailed view starts on the first day's page.
				detailedDayView.scrollToPage(0);


				// All seven day views get the same setup: JavaScript enabled, a transparent
				// background, software layering, a web client of their own, and the same HTML.
				WebView view = (WebView) rootView.findViewById(R.id.webview);
				view.getSettings().setJavaScriptEnabled(true);
				view.setBackgroundColor(Color.TRANSPARENT);

				view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

				view.setWebViewClient(new DayOneWebClient(this));

				AssetManager assetsManager = getActivity().getAssets();

				String content = null;
				try {
					// The HTML is read from the asset path named in the string resource only once.
					// The same string is then loaded into all seven views.
					InputStream stream = assetsManager.open(getResources().getString(R.string.webviewpath), AssetManager.ACCESS_BUFFER);
					content = readStreamToString(stream);
					stream.close();
					// The asset base URL lets relative references in the HTML resolve to files
					// under the app's assets.
					view.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8",null);

				} catch (IOException e) {
					// After an IOException, content stays null, and the first view gets no load
					// call.
					e.printStackTrace();
				}

				view = (WebView) rootView.findViewById(R.id.webview2);

				view.getSettings().setJavaScriptEnabled(true);
				view.setBackgroundColor(Color.TRANSPARENT);

				view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

				view.setWebViewClient(new DayTwoWebClient(this));

				view.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8",null);


				// For the third

				view = (WebView) rootView.findViewById(R.id.webview3);
				view.getSettings().setJavaScriptEnabled(true);

				view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				view.setBackgroundColor(Color.TRANSPARENT);
				view.setWebViewClient(new DayThreeWebClient(this));

				view.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8",null);

				// for the 4th view

				view = (WebView) rootView.findViewById(R.id.webview4);
				view.getSettings().setJavaScriptEnabled(true);

				view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				view.setBackgroundColor(Color.TRANSPARENT);
				view.setWebViewClient(new DayFourWebClient(this));
				view.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8",null);
				// For the 5th day view



				view = (WebView) rootView.findViewById(R.id.webview5);
				view.getSettings().setJavaScriptEnabled(true);
				view.setBackgroundColor(Color.TRANSPARENT);

				view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				view.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8",null);

				view.setWebViewClient(new DayFiveWebClient(this));

				view = (WebView) rootView.findViewById(R.id.webview6);
				view.getSettings().setJavaScriptEnabled(true);

				view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

				view.setBackgroundColor(Color.TRANSPARENT);
				view.setWebViewClient(new DaySixWebClient(this));
				view.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8",null);

				view = (WebView) rootView.findViewById(R.id.webview7);
				view.getSettings().setJavaScriptEnabled(true);

				view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

				view.setBackgroundColor(Color.TRANSPARENT);	
				view.setWebViewClient(new DaySevenWebClient(this));

				view.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8",null);


				// Separate shapes are used for the two drawables. Both are ovals of indicatorSize
				// pixels, with bounds set to the same square.
				Shape shape = new OvalShape();
				shape.resize(indicatorSize, indicatorSize);

				Shape shapeSelect = new OvalShape();
				shapeSelect.resize(indicatorSize, indicatorSize);

				activeIndicator = new ShapeDrawable(shapeSelect);
				inactiveIndicator = new ShapeDrawable(shape);

				activeIndicator.setBounds(0, 0, indicatorSize, indicatorSize);
				inactiveIndicator.setBounds(0, 0, indicatorSize, indicatorSize);

				activeIndicator.setShape( shapeSelect );
				inactiveIndicator.setShape( shape );

				// The active dot is orange, rgb(255, 141, 0), and the inactive dots are white.
				activeIndicator.getPaint().setColor( Color
						.rgb( 255, 141, 0 ) );
				inactiveIndicator.getPaint().setColor( Color
						.WHITE );


				// The cast truncates the scaled size. Example: 11 at density 2.0 gives 22 px, and
				// at density 1.5 gives 16.5, which becomes 16 px.
				control.setIndicatorSize(( int ) (indicatorSize *
						getResources().getDisplayMetrics().density));
				control.setActiveDrawable( activeIndicator );
				control.setInactiveDrawable( inactiveIndicator );

				weatherPanel = new WeatherPanel(rootView);
			}
			return rootView;
		}

		/** The units may have changed on another page: the seven days are redrawn in them. */
		@Override
		public void onResume() {
			super.onResume();
			// Writing back the current display type is what triggers the redraw described above.
			settings.setDisplayType(settings.getDisplayType());
		}

		final void updateMenuIcons(){

			// Puts all four mode icons back to their unselected drawables.
			weatherMenuIcon.setImageResource(R.drawable.weathericon50);
			popMenuIcon.setImageResource(R.drawable.popicon45);
			windMenuIcon.setImageResource(R.drawable.windicon50);
			ephemerisMenuIcon.setImageResource(R.drawable.epemerisicon45);
		}

		public static String readStreamToString(InputStream in) throws IOException {

			// A null stream gives an empty string instead of an exception.
			if(in == null) {
				return "";
			}

			Writer writer = new StringWriter();

			// Reads UTF-8 text 1024 chars at a time until read returns -1. Example: 2500 chars are
			// read as 1024, 1024 and 452. The stream is not closed here; the caller closes it.
			char[] buffer = new char[1024];
			Reader reader = new BufferedReader(
					new InputStreamReader(in, "UTF-8"));
			int n;
			while ((n = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, n);
			}

			return writer.toString();
		}

	}



	public void showMainFragment(){
		// The title is set before the commit, so a later updateTextSizeMenuItem sees the map page.
		currentTitle = getString(R.string.drawer_weather_forecast_map_title);
		fragmentManager
				.beginTransaction()
				.replace(R.id.content_frame, mainFragment)
				.commit();
	}

	private void setTextSizeItemVisible(boolean visible){
		// Needs the menu from onCreateOptionsMenu; the item is looked up again on each call.
		MenuItem ciItem = this.menu.findItem(R.id.change_text_size);
		ciItem.setVisible(visible);

	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();
		// Each branch follows the same pattern: record a page view, count the navigation with the
		// controller, replace content_frame, then set currentTitle. Only the alert item counts
		// ALERT_MENU_SELECTION; every other item counts MENU_SELECTION.
		if (id == R.id.drawer_weather_forecast_map) {

			tracker.trackPageView("/SudanWeather/" + getString(R.string.drawer_weather_forecast_map_title));

            settings.countNavigation(NavigationEvent.MENU_SELECTION);

			fragmentManager
					.beginTransaction()
					.replace(R.id.content_frame, mainFragment)
					.commit();  
			currentTitle = getString(R.string.drawer_weather_forecast_map_title);
		}
		else if (id == R.id.drawer_weather_forecast_text) {
			tracker.trackPageView("/SudanWeather/" + getString(R.string.drawer_weather_forecast_text_title));

			ArticleFragment af = new ArticleFragment();

            settings.countNavigation(NavigationEvent.MENU_SELECTION);

			fragmentManager
					.beginTransaction()
					.replace(R.id.content_frame, af)
					.commit();
			currentTitle = getString(R.string.drawer_weather_forecast_text_title);
		}
		else if (id == R.id.drawer_graphs) {

			tracker.trackPageView("/SudanWeather/" + getString(R.string.drawer_graphs_title));

			GraphsFragment gf = new GraphsFragment();

            settings.countNavigation(NavigationEvent.MENU_SELECTION);

			fragmentManager
					.beginTransaction()
					.replace(R.id.content_frame, gf)
					.commit();		            
			currentTitle = getString(R.string.drawer_graphs_title);
		}
		else if (id == R.id.drawer_alert) {
			tracker.trackPageView("/SudanWeather/" + getString(R.string.drawer_alert_title));

			AlertFragment wf = new AlertFragment();

            settings.countNavigation(NavigationEvent.ALERT_MENU_SELECTION);

			fragmentManager
					.beginTransaction()
					.replace(R.id.content_frame, wf)
					.commit();
			currentTitle = getString(R.string.drawer_alert_title);
		}
		else if (id == R.id.drawer_technical_map) {
			tracker.trackPageView("/SudanWeather/" + getString(R.string.drawer_technical_map_title));
			TechnicalMapFragment tf = new TechnicalMapFragment();
            settings.countNavigation(NavigationEvent.MENU_SELECTION);
			fragmentManager
					.beginTransaction()
					.replace(R.id.content_frame, tf)
					.commit();		            
			currentTitle = getString(R.string.drawer_technical_map_title);
		}
		else if (id == R.id.drawer_news_local) {
			tracker.trackPageView("/SudanWeather/" + getString(R.string.drawer_news_local_title));

			ArticlesFragment af = new ArticlesFragment("LOCAL");

            settings.countNavigation(NavigationEvent.MENU_SELECTION);

			fragmentManager
					.beginTransaction()
					.replace(R.id.content_frame, af)
					.commit();		            
			currentTitle = getString(R.string.drawer_news_local_title);
		}

		else if (id == R.id.drawer_news_regional) {

			tracker.trackPageView("/SudanWeather/" + getString(R.string.drawer_news_regional_title));

			// The same ArticlesFragment class serves local, regional and world news, chosen by the
			// string passed in: "LOCAL", "ARABWORLD" or "WORLD".
			ArticlesFragment af = new ArticlesFragment("ARABWORLD");

            settings.countNavigation(NavigationEvent.MENU_SELECTION);

			fragmentManager
					.beginTransaction()
					.replace(R.id.content_frame, af)
					.commit();		            
			currentTitle = getString(R.string.drawer_news_regional_title);
		}

		else if (id == R.id.drawer_news_world) {
			tracker.trackPageView("/SudanWeather/" + getString(R.string.drawer_news_title));
			ArticlesFragment af = new ArticlesFragment("WORLD");

            settings.countNavigation(NavigationEvent.MENU_SELECTION);

			fragmentManager
					.beginTransaction()
					.replace(R.id.content_frame, af)
					.commit();		            
			currentTitle = getString(R.string.drawer_news_world_title);
		}
		else if (id == R.id.drawer_options_city) {	

			tracker.trackPageView("/SudanWeather/" + getString(R.string.drawer_options_city_title));

			CitySelectionFragment ctf = CitySelectionFragment.newInstance("");

            settings.countNavigation(NavigationEvent.MENU_SELECTION);

			fragmentManager
					.beginTransaction()
					.replace(R.id.content_frame, ctf)
					.commit();		            
			currentTitle = getString(R.string.drawer_options_city_title);
		}
		else if (id == R.id.drawer_options_general) {

			tracker.trackPageView("/SudanWeather/" + getString(R.string.drawer_options_general_title));

			GeneralOptionsFragment of = new GeneralOptionsFragment();

            settings.countNavigation(NavigationEvent.MENU_SELECTION);

			fragmentManager
					.beginTransaction()
					.replace(R.id.content_frame, of)
					.commit();		            
			currentTitle = getString(R.string.drawer_options_general_title);
		}

		else if (id == R.id.drawer_about) {

			tracker.trackPageView("/SudanWeather/" + getString(R.string.drawer_about_title));

			AboutFragment of = new AboutFragment();

            settings.countNavigation(NavigationEvent.MENU_SELECTION);

			fragmentManager
					.beginTransaction()
					.replace(R.id.content_frame, of)
					.commit();		            
			currentTitle = getString(R.string.drawer_about_title);
		}

		// Runs for every item, including ids matched by no branch. The drawer closes and the
		// text-size item is updated for the title that is now set.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		updateTextSizeMenuItem();
		// Returning true marks the tapped item as selected in the navigation view.
		return true;
	}


	private void applyFontToItem(MenuItem mi, Typeface myTypeface) {
		
		// Building a SpannableString from the current title keeps any spans already on it. So the
		// font applied here and the style that applyStyleToItem adds afterwards both remain on the
		// item.
		SpannableString  title = new SpannableString(mi.getTitle());
		
		CustomTypefaceSpan nmTypefaceSpan = new CustomTypefaceSpan("", myTypeface);
		
		/*
		 * Attach the specified object to the specified range of the text, removing any existing
		 * instances of the same object type on that range.
		 */
		
		title.setSpan(nmTypefaceSpan, 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		
		/*  setTitle:
		 *  Change the title associated with this MenuItem. This will be displayed to the user as the label for this menu item.
		 * title: 
		 * The new title.*/

		mi.setTitle(title);
		
	}
	
		
		
	   private void applyStyleToItem(MenuItem mi, int style) {

		SpannableString  title = new SpannableString(mi.getTitle());
		// The span takes its text appearance from the given style resource and covers the whole
		// title.
		TextAppearanceSpan typeStyleSpan = new TextAppearanceSpan(this, style);
		title.setSpan(typeStyleSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mi.setTitle(title);
	}

	@Override
	public void onPageChanged(int oldPage, int newPage) {
		// Both the selected day and the day state receive the same day. Example: a swipe to page 3
		// sets both to DAY_FOUR. A non-NONE state is what onBackPressed clears on the next back
		// press.
		settings.setSelectedDay(dayForIndex(newPage));
		settings.setDayState(dayForIndex(newPage));
	}

	/**
	 * Translate a page index into a forecast day
	 * 
	 * @param index the page index
	 * @return the corresponding forecast day
	 */
	private ForecastDay dayForIndex(int index) {
		// Page indexes 0 to 6 map to the seven forecast days in order.
		switch (index) {
		case 0:
			return ForecastDay.DAY_ONE;
		case 1:
			return ForecastDay.DAY_TWO;
		case 2:
			return ForecastDay.DAY_THREE;
		case 3:
			return ForecastDay.DAY_FOUR;
		case 4:
			return ForecastDay.DAY_FIVE;
		case 5:
			return ForecastDay.DAY_SIX;
		case 6:
			return ForecastDay.DAY_SEVEN;
		}
		// Any index outside 0 to 6 gives null, which onPageChanged passes to both setters.
		return null;
	}



	public void showTextSizeDialog(Activity activity) {
		this.activity = activity;
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.textsize_activity_layout,
				(ViewGroup) this.activity.findViewById(R.id.layout_dialog));

		alert.setTitle(this.activity.getString(R.string.textsize_seekbar_title));
		alert.setView(layout);



		final SeekBar seekBar = (SeekBar) layout.findViewById(R.id.seekBar1);

		// The saved size is read under this key, with 16 used when nothing has been stored yet.
		int current = PreferenceManager.getDefaultSharedPreferences(this.activity).getInt(
				"moobilesoftarticlefontsize", 16);

		// The stored size is the seek bar position, as FontSizeListener stores it.

		// setProgress runs before setMax, so the value is clamped against the bar's existing
		// maximum. Stored sizes above 100 are cut to the top of the bar.
		seekBar.setProgress(current);

		seekBar.setMax(100);

		// Both listeners receive this activity. FontSizeListener stores the bar position under the
		// key read above.
		seekBar.setOnSeekBarChangeListener(new FontSizeListener(this));

		alert.setPositiveButton("OK", new TextSizeOkListener(this));
		alert.create();
		alert.show();
	}


	/**
	 * Back off a page other than the map (called by the controller, after any interstitial):
	 * the map page comes back.
	 */
	public void handleBackNavigation() {
		// showMainFragment sets the map title, so the update that follows applies the map page's
		// visibility to the text-size item.
		showMainFragment();
		updateTextSizeMenuItem();
	}

	/** Asks the controller for fresh current conditions of the displayed city. */
	public void refresh() {
		// The only effect here is to set the controller's content-ready flag to true.
		settings.setContentReady(true);
	}
}
