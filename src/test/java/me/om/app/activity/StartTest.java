package me.om.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.d.a.b.e_2;
import com.d.a.b.f_2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.beldavia.api.request.SplashConfigRequest;
import me.beldavia.protobuf.SplashConfigProto;
import me.beldavia.pulltorefresh.PullToRefreshListView;
import me.om.app.fragment.AppListFragment7;
import me.om.app.fragment.HomeListFragment;
import me.om.app.fragment.HomePageAdapter2;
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
        boolean met();
    }

    private static boolean waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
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
    public void homeFeedShowsServerCardsAndPullReloads() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            final HomeListFragment fragment = (HomeListFragment) controller.get().getSupportFragmentManager()
                    .findFragmentByTag(HomeListFragment.class.getName());
            assertNotNull(fragment);
            assertTrue(waitFor(new Condition() {
                public boolean met() {
                    return cardTypes(fragment.getAdapter()).size() >= 2;
                }
            }));
            final PullToRefreshListView pull = (PullToRefreshListView) controller.get().findViewById(R.id.pull_refresh_list);
            pull.setRefreshing();
            assertTrue(waitFor(new Condition() {
                public boolean met() {
                    return !pull.isRefreshing();
                }
            }));
            assertTrue(cardTypes(fragment.getAdapter()).size() >= 2);
        } finally {
            controller.pause().stop().destroy();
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

    private static Set<Integer> cardTypes(HomePageAdapter2 adapter) {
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
    public void offlineShowsNoNetworkHome() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(shown instanceof AppListFragment7);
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
}
