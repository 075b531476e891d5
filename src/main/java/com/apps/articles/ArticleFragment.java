/*
 * Shows the weather detail article. The fragment inflates the layout, sets up banner ads when ads
 * are enabled, applies a custom typeface and a preference-driven font size, and requests the
 * article over Volley. The JSON reply goes to ArticleTextListener, failures go to
 * FragmentErrorListener, and ad callbacks go to the fragment ad listeners, all of which reach back
 * into its package-visible fields. The preference listener registered in onCreateView is removed
 * again in onDestroyView.
 */
package com.apps.articles;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.apps.util.ServiceLocator;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.seltevex.MeteoMaroc;
import com.seltevex.sudanweather.R;

import app.weather2.AdProvider;
import app.weather2.WeatherSettings;
import app.weather2.ForecastResponse;
import app.weather2.WeatherController;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class ArticleFragment
extends Fragment
implements OnSharedPreferenceChangeListener {
	/**
	 * AdMob banner placed in adviewLayout; the ad listeners swap its visibility with
	 * bannerContainer.
	 */
	AdView adView;

	TextView articleText;

	com.facebook.ads.AdView facebookAdView;

	LinearLayout bannerContainer;
	/**
	 * This is fetched at construction, and onCreateView fetches it again if it is null.
	 */
	com.android.volley.toolbox.ImageLoader imageLoader = ArticleApplication.getInstance().getImageLoader();

	private String countryCode = "";
	private String languageCode = "";

	/**
	 * Set by FragmentFacebookAdListener when the Facebook banner loads.
	 */
	boolean adLoaded = false;


	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		final View v = inflater.inflate(R.layout.weatherdetail_layout, container, false);
		this.getActivity().setProgressBarIndeterminateVisibility(true);
		final ServiceLocator locator = ServiceLocator.instance;

		final WeatherSettings service = (WeatherSettings)ServiceLocator.getService(WeatherController.class.getName());


		this.adView = new AdView(MeteoMaroc.getAppContext());

		this.adView.setAdSize(AdSize.SMART_BANNER);


		final ForecastResponse forecastResponse = service.getDataProvider();


		// A missing response, a null unit id or an empty one all fall back to the unit id from
		// resources.
		if (forecastResponse == null || forecastResponse.getArticleAdUnitId() == null || "".equals(forecastResponse.getArticleAdUnitId())) {


			this.adView.setAdUnitId(this.getString(R.string.ad_article_top_rectangle_bloc_id_admob));

		}
		else {

			this.adView.setAdUnitId(forecastResponse.getArticleAdUnitId());

		}


		final FrameLayout layout = (FrameLayout)v.findViewById(R.id.adviewLayout);

		layout.addView(adView);

		bannerContainer = (LinearLayout) v.findViewById(R.id.banner_container);

		((FrameLayout) v.findViewById(R.id.adviewLayout)).setBackground(null);

		// With ads disabled, the AdMob view is hidden and loadAds never runs, so no Facebook view
		// is created.
		if (!service.isAdsEnabled()) {

			this.adView.setVisibility(View.GONE);

		}
		else {


			this.loadAds();

		}

		if (this.imageLoader == null) {
			imageLoader = ArticleApplication.getInstance().getImageLoader();   
		}


		final NetworkImageView imageView = (NetworkImageView)v.findViewById(R.id.articleimage);


		articleText = (TextView)v.findViewById(R.id.text);
		final AssetManager mgr = this.getActivity().getAssets();

		final Typeface tf = Typeface.createFromAsset(mgr, "Midan.ttf");
		this.articleText.setTypeface(tf);



		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getActivity());

		prefs.registerOnSharedPreferenceChangeListener(this);
		// The font size is in sp, defaults to 16 when unset, and is kept current by
		// onSharedPreferenceChanged.
		final int fontSize = prefs.getInt("moobilesoftarticlefontsize", 16);
		this.articleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

		try {

			// The city and the display language are URL-encoded, e.g. "Port Sudan" becomes
			// "Port+Sudan".
			final String weatherRequest = ((WeatherController)service).weatherDetailUrl + "&count=" + "Sudan" + "&city=" + URLEncoder.encode(service.getDisplayedCity(), "UTF-8") + "&nearby=" + service.getNearby() + "&phonelang=" + URLEncoder.encode(Locale.getDefault().getDisplayLanguage(), "UTF-8") + "&lang=" + "AR";


			// The listeners hold this fragment and the image view so that the reply and any error
			// can update its views.
			final ArticleRequest premiumJsObjRequest = new ArticleRequest(this, weatherRequest, new ArticleTextListener(this, imageView), new FragmentErrorListener(this));

			ArticleApplication.getInstance().addToRequestQueue(premiumJsObjRequest);
		}
		catch (UnsupportedEncodingException e) {
			// Only the URL encoding can throw here; in that case the trace is printed and the view
			// is returned without any request sent.
			e.printStackTrace();
		}

		return v;
	}

	@Override
	public void onDestroyView() {
		// Unregistering here matches the registration in onCreateView, so font changes stop
		// reaching a destroyed text view.
		PreferenceManager.getDefaultSharedPreferences(this.getActivity()).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroyView();
	}

	@Override
	public void onSharedPreferenceChanged(final SharedPreferences sharedPref, final String key) {
		// Other keys are ignored; only the font size preference resizes the article text.
		if (key.equals("moobilesoftarticlefontsize")) {
			final int fontSize = sharedPref.getInt("moobilesoftarticlefontsize", 16);

			this.articleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		}
	}


	/**
	 * Both banner views are created, but only one network is loaded first, and its failure
	 * listener loads the other one. On equal positions the Facebook banner goes first. The
	 * Facebook view is added to bannerContainer in both cases.
	 */
	private void loadAds() {

		ServiceLocator locator = ServiceLocator.instance;

		final WeatherSettings service = (WeatherSettings)ServiceLocator.getService(WeatherController.class.getName());

		final AdRequest request = service.buildAdRequest();

		this.facebookAdView = new com.facebook.ads.AdView(this.getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);

		// the network with the lower priority value is tried first
		if (service.getAdPosition(AdProvider.ADMOB) < service.getAdPosition(AdProvider.FACEBOOK)) {
			adView.setAdListener(new FragmentAdMobListener(this));
			adView.loadAd(request);
		}
		else {
			facebookAdView.setAdListener(new FragmentFacebookAdListener(this));
			facebookAdView.loadAd();
		}
		bannerContainer.addView(this.facebookAdView);

	}
}
