/*
 * Robolectric tests of the content screens reached from the main activity's drawer: forecast text,
 * graphs, technical maps, alert, local news, article, image and video, plus every banner slot.
 * Each test opens MainActivity through MainScreens and selects a drawer entry with openPage. It
 * then polls with waitFor until the asynchronous loads land. Robolectric only records a started
 * intent, so tap builds the next screen from it by hand. The expected texts, ids and counts must
 * match the data the app receives during tests.
 */
package com.apps.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.videos.CustomYouTubeActivity;
import com.seltevex.MainActivity;
import com.seltevex.MainScreens;
import com.seltevex.sudanweather.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    /**
     * Fails with the message timed out when AppHost.runUntil, given the condition and a limit of
     * 10000, returns false.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", AppHost.runUntil(done, 10000));
    }

    private static Fragment openPage(MainActivity activity, int drawerEntry) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(drawerEntry, 0);
        // Lets the fragment transaction run first; otherwise the lookup below could still return
        // the previous page.
        MainScreens.idle();
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Opens the local news list and waits for its rows. */
    private static ListView localNews(MainActivity activity) throws InterruptedException {
        // Assumes the fragment created its view during the idle in openPage.
        final ListView list = (ListView) openPage(activity, R.id.drawer_news_local).getView().findViewById(R.id.articlesList);
        // The adapter fills only after a download, so its count is polled rather than read once.
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /** Taps a row of the list and starts the screen it asks for, as the host does. */
    private static Activity tap(MainActivity activity, ListView list, int row) {
        // Passes no row view; the row number serves as both the position and the id.
        list.performItemClick(null, row, row);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Any started screen other than ArticleActivity is treated as the video screen.
        Class<? extends Activity> screen = next.getComponent().getClassName().equals(ArticleActivity.class.getName())
                ? ArticleActivity.class : CustomYouTubeActivity.class;
        // Building with the recorded intent hands its extras to the new activity, as a real launch
        // would; setup runs it through create, start and resume.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The forecast text of the displayed city, with its image; an unknown city shows the error text. */
    @Test
    public void forecastTextPageShowsTheCityTextOrTheError() throws Exception {
        MainActivity activity = MainScreens.open();
        final TextView text = (TextView) openPage(activity, R.id.drawer_weather_forecast_text).getView().findViewById(R.id.text);
        // Waits until the loaded text begins with the city name from the data.
        waitFor(() -> text.getText().toString().startsWith("الخرطوم"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.articleimage).getVisibility());
        // Switching to an unknown city and reopening the page creates a new fragment, so its
        // TextView is looked up again.
        MainScreens.controller().setDisplayedCity("Atlantis");
        final TextView other = (TextView) openPage(activity, R.id.drawer_weather_forecast_text).getView().findViewById(R.id.text);
        // With no text for the city, the page must show the error_article string.
        waitFor(() -> other.getText().toString().equals(activity.getString(R.string.error_article)));
    }

    /** The graphs and technical map pages show their server pages. */
    @Test
    public void graphsAndTechnicalMapPagesLoadTheirServerPages() throws Exception {
        MainActivity activity = MainScreens.open();
        // These pages are bare WebViews, so the fragment's view itself is cast.
        WebView graphs = (WebView) openPage(activity, R.id.drawer_graphs).getView();
        assertEquals(MainScreens.controller().graphsUrl, shadowOf(graphs).getLastLoadedUrl());
        WebView maps = (WebView) openPage(activity, R.id.drawer_technical_map).getView();
        assertEquals(MainScreens.controller().technicalMapsUrl, shadowOf(maps).getLastLoadedUrl());
        // Checks the URL's path, since the equality above only compares the URL with itself.
        assertTrue(MainScreens.controller().technicalMapsUrl.contains("/api/infos/technicalmaps.php?"));
    }

    /** The alert page shows the alert's texts, level colour, category box and image; the image opens the image screen. */
    @Test
    public void alertPageShowsTheAlertAndItsImageOpens() throws Exception {
        MainActivity activity = MainScreens.open();
        final View page = openPage(activity, R.id.drawer_alert).getView();
        // The level text fills only after the alert loads, so the test waits for it before reading
        // any field.
        waitFor(() -> ((TextView) page.findViewById(R.id.alert_level)).getText().length() > 0);
        assertEquals("المستوى البرتقالي", ((TextView) page.findViewById(R.id.alert_level)).getText().toString());
        assertEquals("غبار", ((TextView) page.findViewById(R.id.alert_category)).getText().toString());
        assertTrue(MainScreens.controller().alertDetailUrl.contains("/api/infos/alertdetail.php?"));
        assertTrue(((TextView) page.findViewById(R.id.text)).getText().toString().startsWith("موجة غبار"));
        // Both backgrounds are checked by the resource id Robolectric saw them created from: level
        // 2 and category DUST must map to these ids.
        assertEquals(com.apps.util.WeatherUtils.getLevelColor(2), shadowOf(page.findViewById(R.id.alert_level_layout).getBackground()).getCreatedFromResId());
        assertEquals(com.apps.util.WeatherUtils.getAlertDrawable("DUST"), shadowOf(page.findViewById(R.id.alert_category_layout).getBackground()).getCreatedFromResId());
        // The click only records an intent, so its target class and caption extra are checked
        // without opening the screen.
        page.findViewById(R.id.articleimage).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("خريطة التنبيه", image.getStringExtra("ARTICLE_IMAGE_TEXT"));
    }

    /** The local news rows with an ad row among them; a tap below the ad opens that article, a video opens the video screen. */
    @Test
    public void newsListOpensArticlesAndVideos() throws Exception {
        MainActivity activity = MainScreens.open();
        ListView list = localNews(activity);
        // Eight rows in all, and item view type 1 at position 5 marks the ad row.
        assertEquals(8, list.getAdapter().getCount());
        assertEquals(1, list.getAdapter().getItemViewType(5));
        // Row 6 comes right after the ad row at 5, and its article must have id 106.
        Activity article = tap(activity, list, 6);
        assertTrue(article instanceof ArticleActivity);
        assertEquals(106, article.getIntent().getIntExtra("ARTICLE_ID", 0));
        // Row 1 is a video item, so the started screen is the YouTube activity, and the video id
        // travels as ARTICLE_VIDEO.
        Activity video = tap(activity, list, 1);
        assertTrue(video instanceof CustomYouTubeActivity);
        assertEquals("vid-haboob-01", video.getIntent().getStringExtra("ARTICLE_VIDEO"));
    }

    /** The article screen shows the body, a gallery of its images, the likes; a like counts once, a second shows the toast. */
    @Test
    public void articleScreenShowsTheArticleAndCountsALike() throws Exception {
        MainActivity activity = MainScreens.open();
        final ArticleActivity article = (ArticleActivity) tap(activity, localNews(activity), 0);
        // article is set by the screen once its download finishes.
        waitFor(() -> article.article != null);
        assertTrue(article.bodyText.getText().toString().contains("42 ملم"));
        // The gallery's container must hold three children, one per image of the article.
        assertEquals(3, ((uk.co.jasonfry.android.tools.ui.SwipeView) article.findViewById(R.id.real_view_switcher)).getChildContainer().getChildCount());
        // The like count lives in the action view of the com_actions menu item, next to its
        // button.
        final TextView likes = (TextView) article.menu.findItem(R.id.com_actions).getActionView().findViewById(R.id.comments_count);
        assertEquals("3", likes.getText().toString());
        article.menu.findItem(R.id.com_actions).getActionView().findViewById(R.id.comments_button).performClick();
        // The first tap raises the count from 3 to 4 after a server round trip, so the test polls
        // for it.
        waitFor(() -> "4".equals(likes.getText().toString()));
        article.menu.findItem(R.id.com_actions).getActionView().findViewById(R.id.comments_button).performClick();
        // The second tap is checked at once: the not_allowed_like toast must be the latest one
        // shown.
        assertEquals(article.getString(R.string.not_allowed_like), ShadowToast.getTextOfLatestToast());
    }

    /** An article the server does not know shows the error text. */
    @Test
    public void unknownArticleShowsTheError() throws Exception {
        MainScreens.open();
        // Built directly with ARTICLE_ID 999, an id absent from the data, rather than through a
        // list tap.
        final ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class,
                new Intent().putExtra("ARTICLE_ID", 999)).setup().get();
        waitFor(() -> article.getString(R.string.problem_with_article).equals(article.bodyText.getText().toString()));
    }

    /** The header image opens the image screen with its caption as title; Up closes it. */
    @Test
    public void imageScreenShowsTheImageAndCaption() throws Exception {
        MainActivity activity = MainScreens.open();
        ArticleActivity article = (ArticleActivity) tap(activity, localNews(activity), 0);
        article.findViewById(R.id.articleimage).performClick();
        Intent next = shadowOf(article).getNextStartedActivity();
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, next).setup().get();
        // The image's caption becomes the action bar title.
        assertEquals("سحب ركامية فوق النيل الأزرق", image.getActionBar().getTitle().toString());
        // The image URL travels as the ARTICLE_IMAGE extra and must end with the image's path.
        assertTrue(next.getStringExtra("ARTICLE_IMAGE").endsWith("/images/photo1.png"));
        // Up arrives as android.R.id.home, and the screen must finish on it.
        shadowOf(image).clickMenuItem(android.R.id.home);
        assertTrue(image.isFinishing());
    }

    /** The video screen cues the article's video and shows its text. */
    @Test
    public void videoScreenCuesTheVideo() throws Exception {
        MainActivity activity = MainScreens.open();
        final CustomYouTubeActivity video = (CustomYouTubeActivity) tap(activity, localNews(activity), 1);
        final TextView text = (TextView) video.findViewById(R.id.text);
        waitFor(() -> text.getText().toString().contains("الترابية"));
        final StringBuilder shown = new StringBuilder();
        // Whatever MainScreens.collect appends for the YouTube fragment's view must include the
        // article's video id.
        MainScreens.collect(video.findViewById(R.id.youtube_fragment), shown);
        assertTrue(shown.toString(), shown.toString().contains("vid-haboob-01"));
    }

    /** The AdMob banner under a slot's layout (the layout itself when it is one). */
    private static View adMobBanner(View slot) {
        // A slot is either the AdView itself or a group holding one as a direct child; deeper
        // children are not searched.
        if (slot instanceof com.google.android.gms.ads.AdView)
            return slot;
        android.view.ViewGroup group = (android.view.ViewGroup) slot;
        for (int i = 0; i < group.getChildCount(); i++)
            if (group.getChildAt(i) instanceof com.google.android.gms.ads.AdView)
                return group.getChildAt(i);
        throw new AssertionError("no AdMob banner");
    }

    /** Checks each slot (AdMob layout id, Facebook container id) of a screen: which network's banner shows. */
    private static void assertSlots(View screen, boolean adMobShown, int... slots) {
        // Idles first so pending ad callbacks have run before any visibility is read.
        MainScreens.idle();
        // Ids come in pairs: an even index holds the AdMob layout and the next one the Facebook
        // container, so four ids check two slots.
        for (int i = 0; i < slots.length; i += 2) {
            // isShown is true only when the view and all its ancestors are visible, so a hidden
            // parent layout also counts as not shown.
            assertEquals(adMobShown, adMobBanner(screen.findViewById(slots[i])).isShown());
            android.view.ViewGroup container = (android.view.ViewGroup) screen.findViewById(slots[i + 1]);
            assertEquals(!adMobShown, container.isShown());
            // In either case the container's first child must be the Facebook AdView, whether or
            // not it shows.
            assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        }
    }

    /** Visits every banner slot: map, alert, forecast text, article top and big (on while the configuration's widget flag is), video top and bottom. */
    private static void assertAllSlots(boolean adMobShown) throws Exception {
        MainActivity activity = MainScreens.open();
        assertSlots(activity.findViewById(R.id.content_frame), adMobShown, R.id.adviewLayout, R.id.banner_container);
        assertSlots(openPage(activity, R.id.drawer_alert).getView(), adMobShown, R.id.adviewLayout, R.id.banner_container);
        assertSlots(openPage(activity, R.id.drawer_weather_forecast_text).getView(), adMobShown, R.id.adviewLayout, R.id.banner_container);
        ListView news = localNews(activity);
        // Switched on before the article and video open, so their big rectangle slots are built
        // and checked too.
        MainScreens.controller().setWidgetEnabled(true);
        // Row 0 opens the article and row 1 the video; each is a separate activity, so its slots
        // are searched from its window's decor view.
        assertSlots(tap(activity, news, 0).getWindow().getDecorView(), adMobShown, R.id.adviewLayout, R.id.banner_container,
                R.id.adbig, R.id.rectangle_banner_container);
        assertSlots(tap(activity, news, 1).getWindow().getDecorView(), adMobShown, R.id.adviewLayout, R.id.banner_container,
                R.id.adbig, R.id.rectangle_banner_container);
    }

    /** When AdMob has no ad, each slot falls back to the Facebook banner and shows its container. */
    @Test
    public void bannerSlotsFallBackToTheOtherNetwork() throws Exception {
        // fill is a static flag the ads classes read during tests; finally resets it, so later
        // tests start with no Facebook fill.
        com.facebook.ads.AdSettings.fill = true;
        try {
            assertAllSlots(false);
        } finally {
            com.facebook.ads.AdSettings.fill = false;
        }
    }

    /** With an AdMob ad, each slot shows it and keeps the Facebook container hidden. */
    @Test
    public void bannerSlotsShowALoadedAdMobBanner() throws Exception {
        // Same pattern for AdMob: fill is set for this test only and cleared in finally.
        com.google.android.gms.ads.MobileAds.fill = true;
        try {
            assertAllSlots(true);
        } finally {
            com.google.android.gms.ads.MobileAds.fill = false;
        }
    }
}
