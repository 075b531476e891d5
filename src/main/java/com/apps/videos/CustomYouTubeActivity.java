/*
 * Shows one video article. A YouTube player cues the video named in the launch intent, a Volley
 * request fetches the article details, and the top and bottom banner slots are filled from AdMob
 * or Facebook in a configured order, with the other provider as fallback. onCreate finds the views
 * that the ad and article listener classes later write to directly through package-private fields.
 * onCreateOptionsMenu builds the action-bar like badge and may run before or after the article
 * response. Article text size follows a shared preference.
 */
package com.apps.videos;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.weather2.AdProvider;
import app.weather2.WeatherSettings;
import app.weather2.WeatherController;

import com.android.volley.toolbox.JsonArrayRequest;
import com.apps.articles.ArticleApplication;
import com.apps.articles.ArticleModel;
import com.apps.articles.LikeArticleTask;
import com.apps.articles.Refreshable;
import com.apps.util.ServiceLocator;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.seltevex.sudanweather.R;

import java.util.Locale;

public class CustomYouTubeActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener, Refreshable,
		SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener {

	/**
	 * These are the AdMob views and their Facebook counterparts for the top and bottom slots. The
	 * listener classes switch visibility between them.
	 */
	AdView adTop;
	AdView adBottom;
	com.facebook.ads.AdView facebookAdTop;
	com.facebook.ads.AdView facebookAdBottom;
	LinearLayout bannerContainer, rectangleBannerContainer;
	View adViewLayout;
	TextView articleText;
	private String articleId;
	private JsonArrayRequest articleRequest;
	private int pageNumber = 1;
	/**
	 * Null until onCreateOptionsMenu runs; ArticlesResponseListener checks it before it updates
	 * the badge.
	 */
	Menu menu;
	private String videoUrl = "";
	private View commentsButton;
	TextView categoryView;
	/**
	 * Seeded from the intent, then replaced by the article response and by the article model in
	 * updateCommentsCount.
	 */
	int commentsCount = 0;
	int likesCount = 0;
	ArticleModel article;
	boolean facebookTopAdLoaded = false;
	boolean adLoaded = false;

	/**
	 * Builds one AdRequest that both AdMob slots share and picks each slot's first provider by
	 * comparing configured positions. With ADMOB at 1 and FACEBOOK at 2, AdMob loads first; equal
	 * positions fall to Facebook. Only the first provider gets a listener, and that listener
	 * starts the fallback. The fallback view has no listener attached here.
	 */
	private void setupAds() {
		WeatherSettings weather = (WeatherSettings) ServiceLocator.getService(WeatherController.class.getName());

		AdRequest adRequest = weather.buildAdRequest();

		facebookAdTop = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		facebookAdBottom = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);

		// The provider with the lower value is tried first
		if (weather.getAdPosition(AdProvider.ADMOB) < weather.getAdPosition(AdProvider.FACEBOOK)) {
			adTop.setAdListener(new AdmobTopAdListener(this));
			adTop.loadAd(adRequest);
		} else {
			facebookAdTop.setAdListener(new FacebookTopAdListener(this));
			facebookAdTop.loadAd();
		}
		// The Facebook view is added in either branch, so a fallback has a place to show.
		bannerContainer.addView(facebookAdTop);

		if (weather.getAdPosition(AdProvider.ADMOB) < weather.getAdPosition(AdProvider.FACEBOOK)) {
			adBottom.setAdListener(new AdmobBottomAdListener(this));
			adBottom.loadAd(adRequest);
		} else {
			facebookAdBottom.setAdListener(new FacebookBottomAdListener(this));
			facebookAdBottom.loadAd();
		}
		rectangleBannerContainer.addView(facebookAdBottom);
	}

	/**
	 * Needs commentsButton, so it can only run after onCreateOptionsMenu. When an article exists,
	 * its model counts replace the stored ones, and the badge shows likesCount.
	 */
	final void updateCommentsCount() {
		final TextView view = (TextView) commentsButton.findViewById(R.id.comments_count);
		if (article != null) {
			commentsCount = article.getCommentCount();
			likesCount = article.getLikeCount();
		}
		view.setText(String.valueOf(likesCount));
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * A badge tap likes the article through LikeArticleTask if likes are allowed, and otherwise
	 * shows a toast. Taps before the article arrives do nothing.
	 */
	@Override
	public void onClick(View v) {
		if (v == commentsButton) {
			if (article != null) {
				if (article.isLikesAllowed()) {
					new LikeArticleTask(article).execute();
				} else {
					Toast.makeText(getBaseContext(), getResources().getString(R.string.not_allowed_like), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, or the window rejects it.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.fragments_demo);
		setProgressBarIndeterminateVisibility(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.mybackactionbar));
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		YouTubePlayerFragment youTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_fragment);
		// Initialization is asynchronous. onInitializationSuccess receives the player and cues
		// videoUrl, which is read from the intent further down.
		youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
		
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        preferences.registerOnSharedPreferenceChangeListener(this);

		setProgressBarIndeterminateVisibility(true);

		WeatherSettings weather = (WeatherSettings) ServiceLocator.getService(WeatherController.class.getName());

		adBottom = (AdView) findViewById(R.id.adbig);

		adTop = (AdView) findViewById(R.id.ad);

		adViewLayout = (RelativeLayout) findViewById(R.id.adviewLayout);
		adViewLayout.setBackground(null);

		preferences.registerOnSharedPreferenceChangeListener(this);

		bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
		rectangleBannerContainer = (LinearLayout) findViewById(R.id.rectangle_banner_container);

		// setupAds and its listeners use the ad views and containers found above, so those lookups
		// must come first.
		if (!weather.isAdsEnabled()) {
			adViewLayout.setVisibility(View.GONE);
		} else {
			setupAds();
		}

		Intent i = getIntent();
		// A missing ARTICLE_ID becomes 0, so the request then asks for article 0.
		articleId = String.valueOf(i.getIntExtra("ARTICLE_ID", 0));
		commentsCount = i.getIntExtra("COMMENTS_NUMBER", 0);
		likesCount = i.getIntExtra("LIKES_NUMBER", 0);
		articleText = (TextView) findViewById(R.id.text);
		Typeface font = Typeface.createFromAsset(getAssets(), "Midan.ttf");
		articleText.setTypeface(font);
		videoUrl = i.getStringExtra("ARTICLE_VIDEO");
		Typeface tf = Typeface.createFromAsset(getAssets(), "KHALAAD_AL-ARABEH_2.TTF");
		TextView countryText = (TextView) findViewById(R.id.artcile_country);
		countryText.setTypeface(tf);
		countryText.setText(i.getStringExtra("ARTICLE_COUNTRY"));
		categoryView = (TextView) findViewById(R.id.artcile_category);
		categoryView.setText(i.getStringExtra("ARTICLE_SUBCATEGORY"));
		categoryView.setTypeface(tf);
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		// When no user id has been stored, the key name itself is used.
		String usrSettings = sharedPref.getString("sudanweatherusrid", "sudanweatherusrid");
		// Appends the article id, the user id, the device display language and a fixed AR language
		// to the controller's base URL. For example, article 42 adds &articleid=42 followed by the
		// user and language parameters.
		String url = ((WeatherController) weather).articleDetailsUrl + "&articleid=" + articleId + "&usrid=" + usrSettings + "&phonelang="
				+ Locale.getDefault().getDisplayLanguage() + "&lang=AR";

		articleRequest = new JsonArrayRequest(url, new ArticlesResponseListener(this), new ArticlesErrorListener(this));
		ArticleApplication.getInstance().addToRequestQueue(articleRequest);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu2) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.article_activity_actions, menu2);
		this.menu = menu2;
		// The comments button lives inside the action view of the com_actions item. Storing it
		// here is what makes updateCommentsCount usable.
		commentsButton = MenuItemCompat.getActionView(menu2.findItem(R.id.com_actions)).findViewById(R.id.comments_button);
		commentsButton.setVisibility(View.VISIBLE);
		commentsButton.setOnClickListener(this);
		updateCommentsCount();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// This is called when the Home (Up) button is pressed
			// in the Action Bar.
			onBackPressed();
			return true;
		case R.id.change_text_size: {
			// Show the dialog.
			((WeatherSettings) ServiceLocator.getService(WeatherController.class.getName())).getActivity().showTextSizeDialog(this);
			return true;
		}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// When the article font size is modified
		if (key.equals("moobilesoftarticlefontsize")) {
			int textSize = sharedPreferences.getInt("moobilesoftarticlefontsize", 16);
			articleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		}
	}

	@Override
	public void refresh() {
		// Queues the request built in onCreate again. The response listener then rebuilds the
		// article and stops the spinner.
		setProgressBarIndeterminateVisibility(true);
		ArticleApplication.getInstance().addToRequestQueue(articleRequest);
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {

	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		// A restored player keeps its own state, so the video is cued only on a fresh
		// initialization. Cueing loads the video without starting playback.
		if (!wasRestored) {
			player.cueVideo(videoUrl);
		}
	}

}
