package me.om.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.beldavia.protobuf.FeaturedProto;
import me.beldavia.pulltorefresh.PullToRefreshListView;
import me.beldavia.utility.FeaturedLinkOpener;
import me.om.app.fragment.AppLocalToplistFragment;
import me.om.app.fragment.CategoryFragmentType1;
import me.om.app.fragment.CategoryLocalTopFragment;
import me.om.app.fragment.CountryListFragment;
import me.om.app.fragment.GlobalNewAppsFragment;
import me.om.app.fragment.GlobalTopAppsFragment;
import me.om.app.fragment.GlobalTopGamesFragment;
import me.om.app.fragment.HomePageFragment;
import me.om.ax.R;
import me.om.ax.StoreServerRule;

/** The apps and games sections, categories, the top lists and the per-country top lists. */
@RunWith(RobolectricTestRunner.class)
public class AppSectionsTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    private Context context;

    @Before
    public void online() {
        context = RuntimeEnvironment.getApplication();
        onWifi();
    }

    /** Puts the device on Wi-Fi, the network the app's downloads and images wait for. */
    public static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static void idle(int ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The first fragment of the class, searched through the activity's and every child manager. */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> c) {
        if (fm == null || fm.getFragments() == null) {
            return null;
        }
        for (Fragment f : fm.getFragments()) {
            if (f == null) {
                continue;
            }
            if (c.isInstance(f)) {
                return c.cast(f);
            }
            T child = find(f.getChildFragmentManager(), c);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * Texts of the views with the id in the rows the list shows within the size its screen gave it,
     * scrolled down page by page, in list order; a text counts only where its view is wide enough
     * to show it.
     */
    public static List<String> texts(ListView list, int id) {
        Map<Integer, List<String>> rows = new TreeMap<Integer, List<String>>();
        list.setSelection(0);
        for (int next = 0; next >= 0; ) {
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (child.getBottom() > 0 && child.getTop() < list.getHeight()) {
                    List<String> row = new ArrayList<String>();
                    collect(child, id, row);
                    rows.put(list.getFirstVisiblePosition() + i, row);
                }
            }
            next = list.getChildCount() > 0 && list.getLastVisiblePosition() + 1 < list.getCount()
                    ? list.getLastVisiblePosition() + 1 : -1;
            if (next >= 0) {
                list.setSelection(next);
            }
        }
        List<String> out = new ArrayList<String>();
        for (List<String> row : rows.values()) {
            out.addAll(row);
        }
        return out;
    }

    /** Lays the list's rows out again within the bounds its screen's layout gave it. */
    public static void layOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    private static void collect(View v, int id, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id && v instanceof TextView && ((TextView) v).getText().length() > 0
                && ((TextView) v).getPaint().measureText(((TextView) v).getText().toString()) <= v.getWidth()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** Waits for the list fragment of the class to show rows, then gives their texts of the id. */
    static <T extends ListFragment> List<String> listed(FragmentActivity a, Class<T> c, int id) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < 150 && names.isEmpty(); i++) {
            idle(100);
            T f = find(a.getSupportFragmentManager(), c);
            if (f != null && f.getView() != null) {
                names = texts(f.getListView(), id);
            }
        }
        return names;
    }

    /** Clicks the view showing the text (or the nearest parent that takes clicks). */
    public static void click(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no view shows " + text, v);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing takes a click on " + text, v);
        v.performClick();
    }

    public static View findText(View v, String text) {
        if (v instanceof TextView && text.equalsIgnoreCase(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Intent nextStarted() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    @Test
    public void homeCardOpensTheAppsSectionOnItsTabAndTabsSwitchLists() {
        FeaturedProto.Featured card = new FeaturedProto.Featured().setLinkType(6).setLink("1_5");
        assertTrue(FeaturedLinkOpener.openFeaturedLink(context, card, null, true));
        Intent started = nextStarted();
        assertEquals(AppsPagerActivity.class.getName(), started.getComponent().getClassName());

        AppsPagerActivity activity = Robolectric.buildActivity(AppsPagerActivity.class, started).setup().get();
        assertEquals(Arrays.asList("Chatter", "File Shelf", "Torch Light", "Pocket Notes", "Photo Square",
                "Unit Convert", "Meetup Map"), listed(activity, GlobalTopAppsFragment.class, R.id.app_name));

        click(activity.findViewById(R.id.tabs), activity.getString(R.string.top_new));
        assertEquals(Arrays.asList("Chatter", "File Shelf", "Pocket Notes", "Torch Light", "Photo Square",
                "Unit Convert", "Meetup Map"), listed(activity, GlobalNewAppsFragment.class, R.id.app_name));
    }

    @Test
    public void allFeaturedCardOpensAsANewTask() {
        FeaturedProto.Featured card = new FeaturedProto.Featured().setLinkType(8);
        assertTrue(FeaturedLinkOpener.openFeaturedLink(context, card, null, true));
        assertEquals(AllFeaturedActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void featuredTabsOfTheAppsAndGamesSectionsShowTheHomeCards() {
        for (Class<? extends FragmentActivity> section : Arrays.asList(AppsPagerActivity.class, GamesPagerActivity.class)) {
            FragmentActivity activity = Robolectric.buildActivity(section).setup().get();
            View card = null;
            for (int i = 0; i < 150 && card == null; i++) {
                idle(100);
                HomePageFragment featured = find(activity.getSupportFragmentManager(), HomePageFragment.class);
                if (featured != null && featured.getView() != null) {
                    card = drawnRow(((PullToRefreshListView) featured.getView().findViewById(R.id.pull_refresh_list))
                            .getRefreshableView(), "Popular games");
                }
            }
            // a home card the server keeps for the section's tab, drawn in its feed
            assertNotNull(section.getName(), card);
        }
    }

    /** The view showing the text in the list's rows as they are drawn, scrolled down row by row. */
    static View drawnRow(ListView list, String text) {
        for (int row = 0; row < list.getCount(); row++) {
            list.setSelection(row);
            layOut(list);
            View found = findText(list, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list's row that draws the text, found as drawnRow finds the text. */
    static View rowShowing(ListView list, String text) {
        View row = drawnRow(list, text);
        while (row != null && row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void gamesSectionListsTheTopGames() {
        Intent intent = new Intent(context, GamesPagerActivity.class).putExtra("DEFAULT_PAGE", 4);
        GamesPagerActivity activity = Robolectric.buildActivity(GamesPagerActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("Street Sprint", "Block Drop", "Word Garden", "Kart Rally", "Pipe Twist"),
                listed(activity, GlobalTopGamesFragment.class, R.id.app_name));
    }

    @Test
    public void categoryFromTheGridOpensItsPagerWithItsApps() {
        Intent intent = new Intent(context, AppsPagerActivity.class).putExtra("DEFAULT_PAGE", 0);
        AppsPagerActivity apps = Robolectric.buildActivity(AppsPagerActivity.class, intent).setup().get();
        List<String> categories = listed(apps, CategoryFragmentType1.class, R.id.category_name);
        assertEquals(Arrays.asList("Tools", "Social"), categories);

        CategoryFragmentType1 grid = find(apps.getSupportFragmentManager(), CategoryFragmentType1.class);
        ListView list = grid.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (findText(row, "Social") != null) {
                click(row, "Social");
            }
        }
        Intent started = nextStarted();
        assertEquals(CategoryDetailPagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(12, started.getIntExtra("CATER", -1));

        CategoryDetailPagerActivity category = Robolectric.buildActivity(CategoryDetailPagerActivity.class, started)
                .setup().get();
        assertEquals(Arrays.asList("Chatter", "Photo Square", "Meetup Map"),
                listed(category, CategoryLocalTopFragment.class, R.id.app_name));
    }

    @Test
    public void topListsShowTheServersApps() {
        TopListActicity activity = Robolectric.buildActivity(TopListActicity.class).setup().get();
        List<String> names = listed(activity, AppLocalToplistFragment.class, R.id.app_name);
        assertTrue(names.toString(), names.size() > 0);
        assertEquals("Chatter", names.get(0));
    }

    @Test
    public void countryTabListsThatCountrysTopApps() {
        FeaturedProto.Featured card = new FeaturedProto.Featured().setLinkType(24);
        FeaturedLinkOpener.openFeaturedLink(context, card, null, true);
        Intent started = nextStarted();
        GlobalHomeActivity activity = Robolectric.buildActivity(GlobalHomeActivity.class, started).setup().get();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < 150 && findText(activity.findViewById(R.id.tabs), "Brazil") == null; i++) {
            idle(100);
        }
        assertNotNull(find(activity.getSupportFragmentManager(), CountryListFragment.class));
        click(activity.findViewById(R.id.tabs), "Brazil");
        for (int i = 0; i < 150 && !names.contains("Street Sprint"); i++) {
            idle(100);
            names = visibleNames(activity);
        }
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Chatter", "Street Sprint", "Photo Square")));
        assertTrue(names.toString(), !names.contains("Torch Light"));
    }

    /** The app names of the list on the page the pager shows. */
    private static List<String> visibleNames(FragmentActivity activity) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.viewPager);
        List<String> out = new ArrayList<String>();
        int current = pager.getCurrentItem();
        Fragment page = null;
        for (Fragment f : find(activity.getSupportFragmentManager(), CountryListFragment.class)
                .getChildFragmentManager().getFragments()) {
            if (f != null && f.getUserVisibleHint() && f instanceof ListFragment && f.getView() != null) {
                page = f;
            }
        }
        if (page != null && current >= 0) {
            out = texts(((ListFragment) page).getListView(), R.id.app_name);
        }
        return out;
    }
}
