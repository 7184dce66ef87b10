package me.om.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.d.a.b.e_2;
import com.d.a.b.f_2;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import androidx.test.platform.app.InstrumentationRegistry;

import me.beldavia.api.request.SplashConfigRequest;
import me.beldavia.protobuf.SplashConfigProto;
import me.beldavia.pulltorefresh.PullToRefreshListView;
import me.myapps.AppsStatusProvider;
import me.om.app.fragment.AppListFragment;
import me.om.app.fragment.OfflineHomeFragment;
import me.om.app.fragment.HomeListFragment;
import me.om.app.fragment.HomeListAdapter;
import me.om.app.fragment.HomePageFragment;
import me.om.app.fragment.ImageSharingTest;
import me.om.app.fragment.WallpaperScreensTest;
import me.om.ax.R;
import me.om.ax.StoreServerRule;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: guide on the first launch, the splash with the server's image, the home feed and the
 * offline home. LaunchActivity keeps in a static field whether the splash was shown in this
 * process, so the splash test runs before the guide test's second launch (name order).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
    @Rule
    public StoreServerRule server = new StoreServerRule();

    private interface Condition {
        boolean met() throws Exception;
    }

    private static boolean waitFor(Condition condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            // Advances the clock too, so delayed posts (the splash's display time) come due.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.met()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    private static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void markGuideSeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("BELDAVIA", 0).edit()
                .putInt("FIRST_OPEN_MOBILE_MARKET", 1).commit();
    }

    @Test
    public void homeFeedScrollsToItsEndShowingEveryCardAndAPullKeepsThem() throws Exception {
        // a finger scrolls the feed: the screen is in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity activity = controller.get();
            final HomeListFragment fragment = (HomeListFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(HomeListFragment.class.getName());
            assertNotNull(fragment);
            assertTrue(waitFor(new Condition() {
                public boolean met() {
                    return cardTypes(fragment.getAdapter()).size() >= 2;
                }
            }));
            final PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list);
            // the screen refreshes itself once it has shown the first page
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertTrue(waitFor(new Condition() {
                public boolean met() {
                    return !pull.isRefreshing();
                }
            }));
            List<String> white = new ArrayList<String>();
            List<String> shown = scrollToEnd(activity, pull.getRefreshableView(), white);
            // every card, the vote and the running contest with their texts, the news card's date,
            // card titles in a colour that shows on the card
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Popular games", "Chatter",
                    "Games for a rainy day", "Best puzzle of the year", "Block Drop", "Pipe Twist",
                    "Show us winter in one picture.", "Racing games get night tracks", "2026-12-14", "Pebble Games")));
            assertTrue(white.toString(), !white.contains("Chatter") && !white.contains("Games for a rainy day"));

            // the store publishes a card: a pull shows it, and scrolling brings every older card back
            server.serve("\"home\": [", "\"home\": [{\"id\": 912, \"addTime\": \"1765810000\", \"type\": 1, "
                    + "\"linkType\": 9, \"link\": \"com.example.kart\", \"title\": \"New tracks\"},");
            pull.setRefreshing();
            assertTrue(waitFor(new Condition() {
                public boolean met() {
                    return !pull.isRefreshing();
                }
            }));
            assertEquals(912, (int) cardIds(fragment.getAdapter()).get(1));
            pull.getRefreshableView().setSelection(0);
            scrollToEnd(activity, pull.getRefreshableView(), white);
            assertEquals(Arrays.asList(901, 912, 902, 903, 904, 905, 906, 907, 908, 909, 910, 911),
                    cardIds(fragment.getAdapter()));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static int position(HomeListAdapter adapter, int id) {
        int i = 0;
        while (adapter.getItem(i) == null || adapter.getItem(i).getId() != id) {
            i++;
        }
        return i;
    }

    private static List<Integer> cardIds(HomeListAdapter adapter) {
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null && adapter.getItem(i).getId() > 0) {
                ids.add(adapter.getItem(i).getId());
            }
        }
        return ids;
    }

    /**
     * Scrolls the feed down to its end as a user does, laying the screen out at each step, and
     * gives the texts of the rows drawn on the way; texts drawn in white go to white too.
     */
    private static List<String> scrollToEnd(Activity activity, ListView feed, List<String> white) throws Exception {
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < 40; i++) {
            int first = feed.getFirstVisiblePosition();
            int top = feed.getChildCount() == 0 ? 0 : feed.getChildAt(0).getTop();
            feed.scrollListBy(i == 0 ? 0 : 600);
            for (int k = 0; k < 15; k++) {
                settle(activity);
            }
            if (i > 0 && feed.getFirstVisiblePosition() == first && feed.getChildAt(0).getTop() == top) {
                return shown;
            }
            texts(feed, shown, white);
        }
        return shown;
    }

    /** Lays the screen out at 480 x 800 as it is drawn, then lets what it waits for arrive. */
    private static void settle(Activity activity) throws InterruptedException {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
        Thread.sleep(100);
    }

    private static void texts(View view, List<String> out, List<String> white) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
            if (((TextView) view).getCurrentTextColor() == Color.WHITE) {
                white.add(((TextView) view).getText().toString());
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out, white);
        }
    }

    @Test
    public void homeFeedWithAFacebookSlotOfListType1Opens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        Shadows.shadowOf(context.getPackageManager()).installPackage(facebook);
        context.getSharedPreferences("adwhirlkey", 0).edit().putString("config", "{\"config\":{\"adconfig\":[{"
                + "\"adplatid\":\"9\",\"name\":\"fb\",\"level\":1,\"key\":\"k\","
                + "\"slot\":[{\"list_type\":1,\"key\":\"home-1\",\"place\":[1]}]}]}}").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            HomeListFragment fragment = (HomeListFragment) controller.get().getSupportFragmentManager()
                    .findFragmentByTag(HomeListFragment.class.getName());
            // The slot is drawn as the feed opens; the stand-in ad network fills none, so the feed drops it.
            final ListView list = fragment.getListView();
            assertTrue(waitFor(new Condition() {
                public boolean met() {
                    return AppSectionsTest.texts(list, R.id.group_title).contains("Popular games");
                }
            }));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static Set<Integer> cardTypes(HomeListAdapter adapter) {
        Set<Integer> types = new HashSet<Integer>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null && adapter.getItem(i).getTitle() != null
                    && adapter.getItem(i).getTitle().length() > 0) {
                types.add(adapter.getItem(i).getType());
            }
        }
        return types;
    }

    @Test
    public void launchShowsConfiguredSplashThenMainScreen() throws Exception {
        markGuideSeen();
        // What the background splash preload does: the configured image goes into the disk cache.
        Context context = RuntimeEnvironment.getApplication();
        SplashConfigProto.SplashConfig config = (SplashConfigProto.SplashConfig) SplashConfigRequest.forSplash(context).fetch();
        final String image = config.getImage();
        f_2.a().g();
        f_2.a().a(image, new e_2().a(false).b(true).b().a().d());
        assertTrue(waitFor(new Condition() {
            public boolean met() {
                return f_2.a().d().a(image).exists();
            }
        }));

        final Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(waitFor(new Condition() {
            public boolean met() {
                return launch.findViewById(R.id.img).getVisibility() == View.VISIBLE;
            }
        }));
        // the splash stays for the catalog's delay, 3 s, then the main screen opens
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(nextStarted());
        final Intent[] next = new Intent[1];
        assertTrue(waitFor(new Condition() {
            public boolean met() {
                next[0] = nextStarted();
                return next[0] != null;
            }
        }));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void aCardsMoreATopicAndEachCardsControlsOpenWhatTheySayWhereTheyAreDrawn() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity activity = controller.get();
            ListView feed = ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
            for (int i = 0; i < 50 && AppSectionsTest.findText(feed, "Games for a rainy day") == null; i++) {
                settle(activity);
            }
            AppSectionsTest.click(feed, "Popular games");
            Intent list = nextStarted();
            assertEquals(PageableExtraListActivity.class.getName(), list.getComponent().getClassName());
            PageableExtraListActivity games = Robolectric.buildActivity(PageableExtraListActivity.class, list).setup().get();
            assertEquals(Arrays.asList("Block Drop", "Street Sprint", "Word Garden", "Kart Rally"),
                    AppSectionsTest.listed(games, AppListFragment.class, R.id.app_name));

            View topic = AppSectionsTest.findText(feed, "Games for a rainy day");
            while (topic.getParent() != feed) {
                topic = (View) topic.getParent();
            }
            topic.findViewById(R.id.image_fg).performClick();
            Intent opened = nextStarted();
            assertEquals(TopicDetailsIconActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(81, opened.getIntExtra("TOPIC_ID", 0));

            // the single-app, wallpaper, developer and hub cards' controls, tapped where they are drawn
            ImageSharingTest.tap(activity, onScreen(activity, feed, "File Shelf", R.id.home_single_content));
            assertEquals("com.example.files", EntryPointsTest.nextStarted().getStringExtra("APPPKG"));
            ImageSharingTest.tap(activity, onScreen(activity, feed, "Wallpapers", R.id.home_group_header1));
            assertEquals(WallPaperPagerActivity.class.getName(), EntryPointsTest.nextStarted().getComponent().getClassName());
            ImageSharingTest.tap(activity, onScreen(activity, feed, "Wallpapers", R.id.home_wallpaper_share));
            Intent chooser = EntryPointsTest.nextStarted();
            assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
            assertTrue(waitFor(new Condition() {
                public boolean met() throws Exception {
                    return WallpaperScreensTest.serverCount(server, "203", "shareCount") == 1;
                }
            }));
            ImageSharingTest.tap(activity, onScreen(activity, feed, "Pebble Games", R.id.item_app_4));
            assertEquals("com.example.kart", EntryPointsTest.nextStarted().getStringExtra("APPPKG"));
            ImageSharingTest.tap(activity, onScreen(activity, feed, "Image hub", R.id.home_hub_comment));
            assertEquals(41, EntryPointsTest.nextStarted().getIntExtra("EXTRA_DATA", 0));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theApplicationsFeaturedFeedsGlobalHubAndEndedVoteCardsOpenWhereTapped() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ActivityController<AppsPagerActivity> controller = Robolectric.buildActivity(AppsPagerActivity.class).setup();
        try {
            final AppsPagerActivity activity = controller.get();
            final HomePageFragment[] featured = new HomePageFragment[1];
            assertTrue(waitFor(new Condition() {
                public boolean met() throws Exception {
                    settle(activity);
                    featured[0] = AppSectionsTest.find(activity.getSupportFragmentManager(), HomePageFragment.class);
                    return featured[0] != null && featured[0].getView() != null
                            && AppSectionsTest.findText(featured[0].getListView(), "Pocket Notes") != null;
                }
            }));
            ListView feed = featured[0].getListView();
            ImageSharingTest.tap(activity, onScreen(activity, feed, "Global top lists", R.id.home_global_app_2));
            assertEquals("com.example.files", EntryPointsTest.nextStarted().getStringExtra("APPPKG"));
            ImageSharingTest.tap(activity, onScreen(activity, feed, "maria", R.id.home_group_header2));
            assertEquals("302", EntryPointsTest.nextStarted().getStringExtra("imageId"));
            ImageSharingTest.tap(activity, onScreen(activity, feed, "Best racer of 2025", R.id.activity_over_layout));
            assertEquals("502", EntryPointsTest.nextStarted().getStringExtra("activityId"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * A four-option vote card on the home feed, shared once: a tap on an option turns the card to
     * its result at once and opens the vote a second later; the card's view drawn again for a vote
     * nobody shared shows no share count, and a viewed news card's view drawn again for news
     * nobody viewed shows no view count.
     */
    @Test
    public void homeVoteAndNewsCardsShowOnlyTheirOwnCountsAndAVoteTurnsAtOnce() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        server.serve("\"count\": 10\n    }\n   ]", "\"count\": 10\n    }, {\"optionKey\": \"Gem Rush\", "
                + "\"optionValue\": 4, \"count\": 5}\n   ]", "\"home\": [", "\"home\": [{\"id\": 933, "
                + "\"addTime\": \"1765735000\", \"type\": 19, \"linkType\": 0, \"link\": \"502\", "
                + "\"activityId\": \"502\", \"title\": \"Best racer of 2025\"}, {\"id\": 934, "
                + "\"addTime\": \"1765715000\", \"type\": 17, \"linkType\": 25, \"title\": \"Puzzle week\"},");
        new URL(System.getProperty("store.server") + "/image/share_count?imageId=501").openStream().close();
        new URL(System.getProperty("store.server") + "/image/news/favorite?newsId=701&type=0").openStream().close();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity activity = controller.get();
            final HomeListAdapter adapter = ((HomeListFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(HomeListFragment.class.getName())).getAdapter();
            assertTrue(waitFor(new Condition() {
                public boolean met() {
                    return cardIds(adapter).size() >= 2;
                }
            }));
            ListView feed = ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
            View option = onScreen(activity, feed, "Best puzzle of the year", R.id.options_layout_3_btn_4);
            View card = option;
            while (card.getParent() != feed) {
                card = (View) card.getParent();
            }
            TextView shares = (TextView) card.findViewById(R.id.home_vote_share_count);
            assertEquals("1", shares.getText().toString());
            long start = System.currentTimeMillis();
            ImageSharingTest.tap(activity, option);
            assertTrue(System.currentTimeMillis() - start < 1000);
            assertEquals(View.VISIBLE, card.findViewById(R.id.options_result).getVisibility());
            assertNull(nextStarted());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals("501", nextStarted().getStringExtra("activityId"));

            assertEquals(card, adapter.getView(position(adapter, 933), card, feed));
            assertEquals("", shares.getText().toString());

            TextView views = (TextView) onScreen(activity, feed, "Racing games get night tracks", R.id.home_news_view);
            assertEquals("1", views.getText().toString());
            View news = views;
            while (news.getParent() != feed) {
                news = (View) news.getParent();
            }
            assertEquals(news, adapter.getView(position(adapter, 934), news, feed));
            assertEquals("", views.getText().toString());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Scrolls the feed down from its top until the view of the id in the card showing the text is
     * drawn whole within the feed, and gives it.
     */
    private static View onScreen(Activity activity, ListView feed, String card, int id) throws Exception {
        feed.setSelection(0);
        int[] list = new int[2];
        int[] at = new int[2];
        for (int i = 0; i < 60; i++) {
            settle(activity);
            feed.getLocationInWindow(list);
            for (int k = 0; k < feed.getChildCount(); k++) {
                View view = feed.getChildAt(k).findViewById(id);
                if (view != null && view.isShown() && view.getHeight() > 0
                        && AppSectionsTest.findText(feed.getChildAt(k), card) != null) {
                    view.getLocationInWindow(at);
                    if (at[1] >= list[1] && at[1] + view.getHeight() <= list[1] + feed.getHeight()) {
                        return view;
                    }
                }
            }
            feed.scrollListBy(200);
        }
        throw new AssertionError(card + " has no control of id " + id + " drawn");
    }

    @Test
    public void offlineShowsNoNetworkHome() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(shown instanceof OfflineHomeFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_nonetwork_reminder).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void showsGuideOnFirstLaunchOnly() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent guide = nextStarted();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.guide_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        View entrance = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View candidate = pager.getChildAt(i).findViewById(R.id.guide_entrance);
            if (candidate != null && candidate.getVisibility() == View.VISIBLE) {
                entrance = candidate;
            }
        }
        assertNotNull(entrance);
        entrance.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        Robolectric.buildActivity(LaunchActivity.class).setup();
        final Intent[] second = new Intent[1];
        assertTrue(waitFor(new Condition() {
            public boolean met() {
                second[0] = nextStarted();
                return second[0] != null;
            }
        }));
        assertEquals(MainActivity.class.getName(), second[0].getComponent().getClassName());
    }

    @Test
    public void theMainScreenLoadsTheCrackRecommendationForAnInstalledAppAndTheCrackHomeShowsItsRowThatOpensThem() throws Exception {
        final List<Throwable> crashes = new ArrayList<Throwable>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                crashes.add(e);
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        ContentValues kart = new ContentValues();
        kart.put("original_package", "com.example.kart");
        kart.put("package", "com.example.kart");
        kart.put("status", 600);
        context.getContentResolver().insert(AppsStatusProvider.getContentUri(context), kart);
        // the recommendation the home feeds keep for the process, none yet as in a new process
        final Field recommendation = HomeListFragment.class.getDeclaredField("recommendManageItem");
        recommendation.setAccessible(true);
        recommendation.set(null, null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            final MainActivity activity = controller.get();
            // the main screen has loaded the recommendation before the crack area is opened
            assertTrue(waitFor(new Condition() {
                public boolean met() throws Exception {
                    settle(activity);
                    return activity.findViewById(R.id.nav_item_crack) != null && recommendation.get(null) != null;
                }
            }));
            activity.findViewById(R.id.nav_item_crack).findViewById(R.id.nav_item_container).performClick();
            Intent crack = nextStarted();
            assertEquals(CrackAppsActivity.class.getName(), crack.getComponent().getClassName());
            final CrackAppsActivity area = Robolectric.buildActivity(CrackAppsActivity.class, crack).setup().get();
            // the crack area opens on its home feed, whose recommendation card shows the installed app's edition
            assertTrue(waitFor(new Condition() {
                public boolean met() throws Exception {
                    settle(area);
                    HomeListFragment feed = AppSectionsTest.find(area.getSupportFragmentManager(), HomeListFragment.class);
                    if (feed == null || feed.getView() == null) {
                        return false;
                    }
                    feed.getListView().setSelection(0);
                    AppSectionsTest.layOut(feed.getListView());
                    View card = feed.getListView().findViewById(R.id.home_manage_item_appIcons);
                    return card != null && AppSectionsTest.findText(card, "Kart Rally") != null;
                }
            }));
            // and only the crack area's own cards, none of the main feed's
            ListView cards = AppSectionsTest.find(area.getSupportFragmentManager(), HomeListFragment.class).getListView();
            assertEquals(1, cards.getAdapter().getCount() - cards.getHeaderViewsCount() - cards.getFooterViewsCount());
            // its header shows "Recommended" and the count on one row, the count at its end, and opens the recommendations
            View more = AppSectionsTest.findText(cards, "ALL(1)");
            View bar = (View) more.getParent();
            assertEquals(AppSectionsTest.findText(bar, "Recommended").getTop(), more.getTop());
            assertEquals(bar.getWidth() - bar.getPaddingRight(), more.getRight());
            ImageSharingTest.tap(area, more);
            assertEquals(MyAppsCrackActivity.class.getName(), EntryPointsTest.nextStarted().getComponent().getClassName());
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            controller.pause().stop().destroy();
        }
    }
}
