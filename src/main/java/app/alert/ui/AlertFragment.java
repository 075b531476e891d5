/*
 * Shows one weather alert. onCreateView builds the views, sets the fonts and the stored text size
 * and places an ad banner, then queues an alert request whose response listener fills the text,
 * image, validity, level and category views. The response, error and ad listeners read this
 * fragment's package-visible fields directly, so those fields must be assigned before the request
 * is queued and before setupAds loads an ad. AdMob and the Facebook banner are alternates: the
 * provider with the lower position loads first, and its listener turns to the other when it fails.
 * The fragment also listens to shared preferences so the body text size changes while the view is
 * shown.
 */
package app.alert.ui;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.weather2.AdProvider;
import app.weather2.WeatherSettings;
import app.weather2.ForecastResponse;
import app.weather2.WeatherController;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.apps.articles.ArticleApplication;
import com.apps.util.ServiceLocator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.seltevex.MeteoMaroc;
import com.seltevex.sudanweather.R;

import java.util.Locale;

public class AlertFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener
{

 TextView bodyText;

 String imageUrl = "";
 String imageText = "";
 AdView adView;
 LinearLayout bannerContainer;
 com.facebook.ads.AdView facebookAd;
 boolean facebookLoaded = false;

 View levelLayout;
 View categoryLayout;
 TextView validityText;
 TextView levelText;
 TextView categoryText;
 /**
  * The image loader is taken when the fragment is constructed, and the response listener uses it
  * to fetch the alert image.
  */
 ImageLoader requestQueue = ArticleApplication.getInstance().getImageLoader();

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
 {
  View rootView = inflater.inflate(R.layout.alert_layout, container, false);
  // The indicator stays on until the response or error listener turns it off.
  getActivity().setProgressBarIndeterminateVisibility(true);
  ServiceLocator sl = ServiceLocator.instance;
  WeatherSettings settings = (WeatherSettings) sl.getService(WeatherController.class.getName());

  adView = new AdView(MeteoMaroc.getAppContext());
  adView.setAdSize(AdSize.SMART_BANNER);
  ForecastResponse resp = settings.getDataProvider();
  // The provider's ad unit id is used only when it is non-null and non-empty; otherwise the id
  // comes from the string resource.
  if (resp != null && resp.getAdUnitId() != null && !"".equals(resp.getAdUnitId()))
  {
   adView.setAdUnitId(resp.getAdUnitId());
  }
  else
  {
   adView.setAdUnitId(getString(R.string.ad_article_top_rectangle_bloc_id_admob)); 
  }

  ((FrameLayout)rootView.findViewById(R.id.adviewLayout)).addView(adView);

  bannerContainer = (LinearLayout) rootView.findViewById(R.id.banner_container);

  ((FrameLayout)rootView.findViewById(R.id.adviewLayout)).setBackground(null);

  // With ads disabled, setupAds is skipped, so facebookAd stays null and nothing is added to
  // bannerContainer.
  if (!settings.isAdsEnabled())
  {
   adView.setVisibility(View.GONE);
  }
  else
  {
   setupAds();
  }
  
  if (requestQueue == null)
  {
   requestQueue = ArticleApplication.getInstance().getImageLoader();
  }
  NetworkImageView articleimage = (NetworkImageView) rootView.findViewById(R.id.articleimage);

  levelLayout = rootView.findViewById(R.id.alert_level_layout);
  categoryLayout = rootView.findViewById(R.id.alert_category_layout);

  bodyText = (TextView) rootView.findViewById(R.id.text);

  Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Midan.ttf");
  bodyText.setTypeface(font);

  Typeface fontAr = Typeface.createFromAsset(getActivity().getAssets(), "KHALAAD_AL-ARABEH_2.TTF");

  ((TextView) rootView.findViewById(R.id.alert_category_title)).setTypeface(fontAr);
  ((TextView) rootView.findViewById(R.id.alert_level_title)).setTypeface(fontAr);

  validityText = ((TextView) rootView.findViewById(R.id.alert_validity));
  validityText.setTypeface(fontAr);
  categoryText = ((TextView) rootView.findViewById(R.id.alert_category));
  categoryText.setTypeface(fontAr);
  levelText = ((TextView) rootView.findViewById(R.id.alert_level));
  levelText.setTypeface(fontAr);

  SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
  sharedPref.registerOnSharedPreferenceChangeListener(this);

  // The size defaults to 16 sp when the key was never stored, and onSharedPreferenceChanged uses
  // the same key and default.
  int value = sharedPref.getInt("moobilesoftarticlefontsize", 16);
  bodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, value);

  // The appended parameters start with "&", so alertDetailUrl must already hold a query string.
  // The device language's display name is URI-encoded before it is added.
  AlertRequest jsObjRequest = new AlertRequest(this, ((WeatherController) settings).alertDetailUrl
    + "&dual=no&count=Sudan&phonelang=" + Uri.encode(Locale.getDefault().getDisplayLanguage()) + "&lang=AR",
    new AlertResponseListener(this, articleimage), new AlertErrorListener(this));

  ArticleApplication.getInstance().addToRequestQueue(jsObjRequest);

  return rootView;
 }

 @Override
 public void onDestroyView()
 {
  // This pairs with the registration in onCreateView, so preference changes no longer reach
  // bodyText once the view is gone.
  PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
  super.onDestroyView();
 }

 @Override
 public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
 {
  if (key.equals("moobilesoftarticlefontsize"))
  {
   int value = sharedPreferences.getInt("moobilesoftarticlefontsize", 16);
   bodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
  }

 }

 /**
  * Always creates the Facebook banner and adds it to bannerContainer, so either ad listener can
  * fall back to it, but only one provider loads here. For example, with AdMob at position 1 and
  * Facebook at position 2, AdMob loads first. Equal positions send control to the Facebook branch.
  */
 private void setupAds()
 {
  ServiceLocator sl = ServiceLocator.instance;
  WeatherSettings weatherController = (WeatherSettings) sl.getService(WeatherController.class.getName());

  AdRequest adRequest = weatherController.buildAdRequest();

  facebookAd = new com.facebook.ads.AdView(getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);

  if (weatherController.getAdPosition(AdProvider.ADMOB) < weatherController.getAdPosition(AdProvider.FACEBOOK))
  {
   adView.setAdListener(new AdMobListener(this));
   adView.loadAd(adRequest);
  }
  else
  {
   facebookAd.setAdListener(new FacebookAdListener(this));

   facebookAd.loadAd();
  }

  bannerContainer.addView(facebookAd);
 }
}
