/*
 * Shows one article: onCreate reads the list item's intent extras (header image, up to four
 * gallery images, country, subcategory, counts), lays out the gallery and ads, then queues a JSON
 * request for the full article. The response and error listeners, ad listeners and image click
 * listeners all get this activity and work on its package-visible fields. commentsButton exists
 * only after onCreateOptionsMenu, so updateCommentsCount and onClick depend on the menu having
 * been built. Font size comes from shared preferences and is kept current through the preference
 * listener that onCreate registers and onDestroy unregisters.
 */
package com.apps.articles;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.apps.util.ServiceLocator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.seltevex.MeteoMaroc;
import com.seltevex.sudanweather.R;

import java.util.Locale;

import app.weather2.AdProvider;
import app.weather2.WeatherSettings;
import app.weather2.ForecastResponse;
import app.weather2.WeatherController;
import uk.co.jasonfry.android.tools.ui.PageControl;
import uk.co.jasonfry.android.tools.ui.SwipeView;

/**
 * The "Refreshable" contract lets callers re-send the article request, and the click handler here
 * handles the like button in the action bar.
 */
public class ArticleActivity extends android.support.v7.app.AppCompatActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener, Refreshable, View.OnClickListener {
    ImageLoader imageLoader;
    private String articleId;
    TextView bodyText;
    ArticleModel article;
    private JsonArrayRequest articleRequest;
    /**
     * Header image URL and caption, taken from the ARTICLE_IMAGE and ARTICLE_IMAGE_TEXT extras.
     */
    String imageUrl, imageText;
    /**
     * Gallery URLs from extras ARTICLE_IMAGE0 to ARTICLE_IMAGE3, shown in pages 1 to 4 of the
     * swipe view.
     */
    String imageUrl0;
    String imageUrl1;
    String imageUrl2;
    String imageUrl3;
    com.facebook.ads.AdView facebookTopAd;
    com.facebook.ads.AdView facebookRectAd;
    LinearLayout bannerContainer, rectangleBannerContainer;
    View adViewLayout;
    private View commentsButton;
    TextView categoryText, bodyText2;
    /**
     * Fixed diameter of the page-indicator dots, in raw pixels for the drawables and scaled by
     * screen density for the PageControl.
     */
    private int selectedIndex = 1;
    Menu menu;
    int commentsCount = 0, likesCount = 0;
    private int indicatorSize = 9;
    AdView admobTopAd;
    AdView admobBigAd;
    /**
     * Load and hide flags for the ad slots; hideAds reads hideBanner and hideBigAd.
     */
    boolean facebookTopLoaded = false;
    boolean facebookRectLoaded = false;
    boolean hideBanner = false;
    boolean rectLoaded = false;
    boolean hideBigAd = false;
    boolean bigAdLoaded = false;

    public ArticleActivity() {
        imageLoader = ArticleApplication.getInstance().getImageLoader();
    }

    /**
     * Collapses whichever ad slots are flagged; both views are assigned in onCreate, so this must
     * run after it.
     */
    final void hideAds() {
        if (hideBanner) {
            rectangleBannerContainer.setVisibility(View.GONE);
        }
        if (hideBigAd) {
            admobBigAd.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one provider for both slots: the provider with the lower position number loads, and on
     * a tie Facebook wins. For example, AdMob at 1 and Facebook at 2 loads both AdMob views, and
     * the Facebook views are still added to their containers but never loaded.
     */
    private void setupAds() {
        WeatherSettings forecast =
                (WeatherSettings) ServiceLocator.instance.getService(WeatherController.class.getName());

        AdRequest adRequest = forecast.buildAdRequest();
        facebookTopAd = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        facebookRectAd = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
        int admobAdPos = forecast.getAdPosition(AdProvider.ADMOB);
        int faceBookadPos = forecast.getAdPosition(AdProvider.FACEBOOK);
        if (admobAdPos < faceBookadPos) {
            admobTopAd.setAdListener(new ActivityAdMobTopListener(this));
            admobTopAd.loadAd(adRequest);
        } else {
            facebookTopAd.setAdListener(new ActivityFacebookTopListener(this));
            facebookTopAd.loadAd();
        }
        // The Facebook top view goes into bannerContainer whichever provider was chosen; the AdMob
        // top view sits in adviewLayout instead.
        bannerContainer.addView(facebookTopAd);
        if (admobAdPos < faceBookadPos) {
            admobBigAd.setAdListener(new ActivityAdMobListener(this));
            admobBigAd.loadAd(adRequest);
        } else {
            facebookRectAd.setAdListener(new ActivityFacebookAdListener(this));
            facebookRectAd.loadAd();
        }
        rectangleBannerContainer.addView(facebookRectAd);
    }

    /**
     * Uses the loaded article's counts once it exists, otherwise keeps the values read from the
     * intent. Throws if called before onCreateOptionsMenu has set commentsButton.
     */
    final void updateCommentsCount() {
        TextView countText = ((TextView) commentsButton.findViewById(R.id.comments_count));
        if (article != null) {
            commentsCount = article.getCommentCount();
            likesCount = article.getLikeCount();
        }
        // The badge text shows the like count.
        countText.setText(String.valueOf(likesCount));
        countText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // A like is sent only after the full article has loaded and only if it allows likes;
        // before that, taps do nothing.
        if (view == commentsButton) {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.article_layout);

        setProgressBarIndeterminateVisibility(true);

        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.mybackactionbar));
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setTitle("");

        final WeatherSettings forecast =
                (WeatherSettings) ServiceLocator.instance.getService(WeatherController.class.getName());

        admobBigAd = (AdView) findViewById(R.id.adbig);
        admobTopAd = new AdView(MeteoMaroc.getAppContext());
        admobTopAd.setAdSize(AdSize.SMART_BANNER);
        ForecastResponse response = forecast.getDataProvider();
        // A non-empty ad unit id from the controller's data wins; otherwise the built-in string
        // resource is used.
        if (response != null && response.getTopAdUnitId() != null && !"".equals(response.getTopAdUnitId())) {
            admobTopAd.setAdUnitId(response.getTopAdUnitId());
        } else {
            admobTopAd.setAdUnitId(getString(R.string.ad_article_top_rectangle_bloc_id_admob));
        }
        ((RelativeLayout) findViewById(R.id.adviewLayout)).addView(admobTopAd);
        adViewLayout = (RelativeLayout) findViewById(R.id.adviewLayout);
        adViewLayout.setBackground(null);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);

        bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        rectangleBannerContainer = (LinearLayout) findViewById(R.id.rectangle_banner_container);

        // When the widget is disabled the whole ad area is hidden and setupAds never runs, so the
        // Facebook views stay null.
        if (!forecast.isWidgetEnabled()) {
            adViewLayout.setVisibility(View.GONE);
        } else {
            setupAds();
        }



        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        if (imageLoader == null)
            imageLoader = ArticleApplication.getInstance().getImageLoader();

        NetworkImageView image = (NetworkImageView) findViewById(R.id.articleimage);

        Intent intent = getIntent();

        imageUrl = intent.getStringExtra("ARTICLE_IMAGE");

        imageText = intent.getStringExtra("ARTICLE_IMAGE_TEXT");

        // A null or empty header URL hides the image view rather than leaving an empty frame.
        if (imageUrl != null && !"".equals(imageUrl)) {

            image.setVisibility(View.VISIBLE);

            image.setImageUrl(imageUrl, imageLoader);
        } else {
            image.setVisibility(View.GONE);
        }

        PageControl dots = (PageControl) findViewById(R.id.page_control);

        SwipeView switcher = (SwipeView) findViewById(R.id.real_view_switcher);

        Shape activeShape = new OvalShape();

        activeShape.resize(indicatorSize, indicatorSize);

        Shape inactiveShape = new OvalShape();

        inactiveShape.resize(indicatorSize, indicatorSize);

        ShapeDrawable activeDot = new ShapeDrawable(activeShape);

        ShapeDrawable inactiveDot = new ShapeDrawable(inactiveShape);

        activeDot.setBounds(0, 0, indicatorSize, indicatorSize);

        inactiveDot.setBounds(0, 0, indicatorSize, indicatorSize);

        activeDot.setShape(activeShape);

        inactiveDot.setShape(inactiveShape);

        // The active dot is orange and the inactive dot is dark blue.
        activeDot.getPaint().setColor(Color.rgb(255, 141, 0));

        inactiveDot.getPaint().setColor(Color.rgb(11, 36, 97));

        dots.setIndicatorSize((int) (indicatorSize * getResources().getDisplayMetrics().density));

        imageUrl0 = intent.getStringExtra("ARTICLE_IMAGE0");

        // Each missing image removes its page and every later one that is still there, so the
        // pages kept are 1 plus the leading run of present URLs. For example, IMAGE0 and IMAGE1
        // set but IMAGE2 missing leaves pages 0 to 2.
        if (imageUrl0 != null && !"".equals(imageUrl0)) {

            ((NetworkImageView) findViewById(R.id.articleimage1)).setVisibility(View.VISIBLE);

            ((NetworkImageView) findViewById(R.id.articleimage1)).setImageUrl(imageUrl0, imageLoader);

            ((NetworkImageView) findViewById(R.id.articleimage1))
                    .setOnClickListener(new MainImageClickListener(this));
        } else {

            ((NetworkImageView) findViewById(R.id.articleimage1)).setVisibility(View.GONE);

            removePagesFrom(switcher, 1);

            // The dots are hidden only when the first gallery image is missing, because then only
            // page 0 is left.
            dots.setVisibility(View.GONE);
        }

        imageUrl1 = intent.getStringExtra("ARTICLE_IMAGE1");

        if (imageUrl1 != null && !"".equals(imageUrl1)) {

            ((NetworkImageView) findViewById(R.id.articleimage2)).setVisibility(View.VISIBLE);

            ((NetworkImageView) findViewById(R.id.articleimage2)).setImageUrl(imageUrl1, imageLoader);

            ((NetworkImageView) findViewById(R.id.articleimage2))
                    .setOnClickListener(new SecondImageClickListener(this));
        } else {

            removePagesFrom(switcher, 2);
        }

        imageUrl2 = intent.getStringExtra("ARTICLE_IMAGE2");

        if (imageUrl2 != null && !"".equals(imageUrl2)) {

            ((NetworkImageView) findViewById(R.id.articleimage3)).setVisibility(View.VISIBLE);

            ((NetworkImageView) findViewById(R.id.articleimage3)).setImageUrl(imageUrl2, imageLoader);

            ((NetworkImageView) findViewById(R.id.articleimage3))
                    .setOnClickListener(new ThirdImageClickListener(this));
        } else {

            removePagesFrom(switcher, 3);
        }

        imageUrl3 = intent.getStringExtra("ARTICLE_IMAGE3");

        if (imageUrl3 != null && !"".equals(imageUrl3)) {

            ((NetworkImageView) findViewById(R.id.articleimage4)).setVisibility(View.VISIBLE);

            ((NetworkImageView) findViewById(R.id.articleimage4)).setImageUrl(imageUrl3, imageLoader);

            ((NetworkImageView) findViewById(R.id.articleimage4))
                    .setOnClickListener(new FourthImageClickListener(this));
        } else {

            removePagesFrom(switcher, 4);
        }

        // The dot drawables are attached after the pages have been trimmed, so the PageControl
        // sees the final page count.
        switcher.setPageControl(dots);

        dots.setActiveDrawable(activeDot);

        dots.setInactiveDrawable(inactiveDot);

        image.setOnClickListener(new AltImageClickListener(this));

        Typeface font = Typeface.createFromAsset(getAssets(), "KHALAAD_AL-ARABEH_2.TTF");

        TextView countryText = (TextView) findViewById(R.id.artcile_country);

        countryText.setTypeface(font);

        countryText.setText(intent.getStringExtra("ARTICLE_COUNTRY"));

        categoryText = (TextView) findViewById(R.id.artcile_category);

        categoryText.setText(intent.getStringExtra("ARTICLE_SUBCATEGORY"));

        categoryText.setTypeface(font);

        commentsCount = intent.getIntExtra("COMMENTS_NUMBER", 0);

        likesCount = intent.getIntExtra("LIKES_NUMBER", 0);

        bodyText = (TextView) findViewById(R.id.text);

        font = Typeface.createFromAsset(getAssets(), "Midan.ttf");

        bodyText.setTypeface(font);

        // Both body views use the same preference key with a default of 16 sp, and
        // onSharedPreferenceChanged keeps them in step.
        bodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.getInt("moobilesoftarticlefontsize", 16));

        bodyText2 = (TextView) findViewById(R.id.text2);

        bodyText2.setTypeface(font);

        bodyText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.getInt("moobilesoftarticlefontsize", 16));


        // The ID defaults to "0" when the extra is absent; a deep-link URI overrides it with its
        // last path segment, which is used as it stands.
        articleId = String.valueOf(getIntent().getIntExtra("ARTICLE_ID", 0));

        Uri data = intent.getData();

        if (data != null) {

            articleId = String.valueOf(data.getLastPathSegment());

            System.out.println("INTENT BIG :" + data.getLastPathSegment());

            Toast.makeText(this, data.getLastPathSegment(), Toast.LENGTH_LONG).show();
        }

        // When no user id is stored, the key name itself is sent as the user id.
        final String usrId = prefs.getString("sudanweatherusrid", "sudanweatherusrid");

        // The detail URL appends the article, user, device display language and a fixed AR
        // language to the controller's base URL.
        final String articleRequestUrl = ((WeatherController) forecast).articleDetailsUrl + "&articleid=" + articleId + "&usrid=" + usrId
                + "&phonelang=" + Locale.getDefault().getDisplayLanguage() + "&lang=AR";

        articleRequest = new JsonArrayRequest(articleRequestUrl,

                new ArticleResponseListener(this), new ActivityErrorListener(this));

        // Progress stays on until a listener turns it off.
        ArticleApplication.getInstance().addToRequestQueue(articleRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.article_activity_actions, menu);

        this.menu = menu;

        final MenuItem actionItemComments = menu.findItem(R.id.com_actions);

        // The like button lives inside the menu item's action view, so it can only be found after
        // inflation.
        commentsButton = MenuItemCompat.getActionView(actionItemComments).findViewById(R.id.comments_button);

        commentsButton.setVisibility(View.VISIBLE);

        commentsButton.setOnClickListener(this);

        // Fills the badge with the intent's counts, or the article's counts if the response has
        // already arrived.
        updateCommentsCount();

        return true;
    }

    @Override
    protected void onDestroy() {
        // The null checks cover the widget-disabled path, where setupAds never ran and the
        // Facebook ads were never created.
        if (facebookTopAd != null) {
            facebookTopAd.destroy();
        }
        if (admobTopAd != null) {
            admobTopAd.destroy();
        }
        if (facebookRectAd != null) {
            facebookRectAd.destroy();
        }
        if (admobBigAd != null) {
            admobBigAd.destroy();
        }
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            // Opens the size dialog through the controller's activity; a new size is saved to
            // preferences, which reaches onSharedPreferenceChanged.
            case R.id.change_text_size:
                ((WeatherSettings) ServiceLocator.instance.getService(WeatherController.class.getName()))
                        .getActivity().showTextSizeDialog(this);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

        // Only the article font-size key matters here; other preference changes are ignored.
        if (key.equals("moobilesoftarticlefontsize")) {

            int size = prefs.getInt("moobilesoftarticlefontsize", 16);

            bodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);

            bodyText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    @Override
    public void refresh() {

        // Re-sends the request built in onCreate, so it only works after onCreate has run.
        setProgressBarIndeterminateVisibility(true);

        ArticleApplication.getInstance().addToRequestQueue(articleRequest);
    }

    /** Removes the gallery's pages from page first on, as far as there are any. */
    private static void removePagesFrom(SwipeView switcher, int first) {
        // Removes by position: for example, with 5 pages and first = 2, pages 2 to 4 go and pages
        // 0 and 1 stay; when first is at or past the count, nothing changes.
        android.widget.LinearLayout pages = switcher.getChildContainer();
        if (pages.getChildCount() > first)
            pages.removeViews(first, pages.getChildCount() - first);
    }
}
