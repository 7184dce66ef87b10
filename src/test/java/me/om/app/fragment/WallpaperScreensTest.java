package me.om.app.fragment;

import static me.om.app.activity.AppSectionsTest.idle;
import static me.om.app.activity.AppSectionsTest.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.beldavia.protobuf.WallpaperItemProto;
import me.om.app.activity.MyAppsWallPaperActivity;
import me.om.app.activity.SearchWallpaperActivity;
import me.om.app.activity.WallPaperDetailsActivity;
import me.om.app.activity.WallPaperPagerActivity;
import me.om.ax.R;
import me.om.ax.StoreServerRule;
import me.om.ax.service.SyncService;

/** The wallpaper section: sections, a category, details (set, save, like, share), search, my wallpapers. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperScreensTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    private Context context;

    @Before
    public void online() {
        context = RuntimeEnvironment.getApplication();
        onWifi();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Waits for the wallpaper grid of the class to fill and gives its wallpapers' file names. */
    static <T extends WallpaperListFragment> List<String> wallpapers(FragmentActivity a, Class<T> c) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < 150 && names.isEmpty(); i++) {
            idle(100);
            T f = ImageSharingTest.find(a.getSupportFragmentManager(), c);
            if (f != null && f.adapter != null && f.adapter.getItems() != null) {
                for (Object o : f.adapter.getItems()) {
                    if (o != null) {
                        names.add(((WallpaperItemProto.WallpaperItem) o).getFileName());
                    }
                }
            }
        }
        return names;
    }

    static View findText(View v, String text) {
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

    static void click(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no view shows " + text, v);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing takes a click on " + text, v);
        v.performClick();
    }

    /** Taps the first cell of a wallpaper grid. */
    static void tapFirst(WallpaperListFragment f) {
        ViewGroup row = (ViewGroup) f.adapter.getView(0, null, f.getListView());
        row.getChildAt(0).performClick();
    }

    private Intent nextStarted() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    /** A count of the wallpaper as the server gives it (likeCount, shareCount). */
    public static int serverCount(StoreServerRule server, String id, String key) throws Exception {
        InputStream in = new URL(server.server().baseUrl() + "/wallpaper/details?id=" + id).openStream();
        String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?(\\d+)").matcher(body);
        assertTrue(body, m.find());
        return Integer.parseInt(m.group(1));
    }

    private WallPaperDetailsActivity openTopWallpaper() {
        Intent intent = new Intent(context, WallPaperPagerActivity.class).putExtra("DEFAULT_PAGE", 1);
        WallPaperPagerActivity pager = Robolectric.buildActivity(WallPaperPagerActivity.class, intent).setup().get();
        assertEquals("city_night_03", wallpapers(pager, TopWallpaperFragment.class).get(0));
        tapFirst(ImageSharingTest.find(pager.getSupportFragmentManager(), TopWallpaperFragment.class));
        Intent started = nextStarted();
        assertEquals(WallPaperDetailsActivity.class.getName(), started.getComponent().getClassName());
        WallPaperDetailsActivity details = Robolectric.buildActivity(WallPaperDetailsActivity.class, started)
                .setup().get();
        WallpaperDetailFragment f = null;
        for (int i = 0; i < 150 && (f == null || f.wallpapers == null || f.wallpapers.isEmpty()); i++) {
            idle(100);
            f = ImageSharingTest.find(details.getSupportFragmentManager(), WallpaperDetailFragment.class);
        }
        assertEquals("203", f.currentItem.getId());
        return details;
    }

    @Test
    public void pagerShowsCategoriesThenTopAndNewWallpapers() {
        Intent intent = new Intent(context, WallPaperPagerActivity.class).putExtra("DEFAULT_PAGE", 0);
        WallPaperPagerActivity a = Robolectric.buildActivity(WallPaperPagerActivity.class, intent).setup().get();
        View categories = null;
        for (int i = 0; i < 100 && categories == null; i++) {
            idle(100);
            categories = findText(a.findViewById(android.R.id.content), "Nature");
        }
        assertNotNull(findText(a.findViewById(android.R.id.content), "City"));

        click(a.findViewById(R.id.tabs), a.getString(R.string.wallpaper_title_top));
        assertEquals(Arrays.asList("city_night_03", "sea_01", "sea_night_05", "forest_02", "bridge_04"),
                wallpapers(a, TopWallpaperFragment.class));
        click(a.findViewById(R.id.tabs), a.getString(R.string.wallpaper_title_new));
        assertEquals(Arrays.asList("bridge_04", "forest_02", "sea_01", "sea_night_05", "city_night_03"),
                wallpapers(a, NewWallpaperFragment.class));
    }

    @Test
    public void categoryOpensItsWallpapers() {
        Intent intent = new Intent(context, WallPaperPagerActivity.class).putExtra("DEFAULT_PAGE", 0);
        WallPaperPagerActivity a = Robolectric.buildActivity(WallPaperPagerActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && findText(a.findViewById(android.R.id.content), "City") == null; i++) {
            idle(100);
        }
        click(a.findViewById(android.R.id.content), "City");
        idle(300);
        assertNotNull(ImageSharingTest.find(a.getSupportFragmentManager(), WallpaperCategoryFragment.class));
        assertEquals(Arrays.asList("city_night_03", "bridge_04"), wallpapers(a, CategoryTopFragment.class));
    }

    @Test
    public void detailsSetTheWallpaperSaveItAndCountALikeAndAShare() throws Exception {
        WallPaperDetailsActivity details = openTopWallpaper();
        int likes = serverCount(server, "203", "likeCount");

        details.findViewById(R.id.btn_setting).performClick();
        WallpaperManager wm = WallpaperManager.getInstance(details);
        for (int i = 0; i < 100 && shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM) == null; i++) {
            idle(100);
        }
        assertNotNull(shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM));

        details.findViewById(R.id.btn_like).performClick();
        for (int i = 0; i < 100 && serverCount(server, "203", "likeCount") == likes; i++) {
            idle(100);
        }
        assertEquals(likes + 1, serverCount(server, "203", "likeCount"));

        ImageSharingTest.tap(details, details.findViewById(R.id.btn_share));
        for (int i = 0; i < 100 && serverCount(server, "203", "shareCount") == 0; i++) {
            idle(100);
        }
        assertEquals(1, serverCount(server, "203", "shareCount"));
    }

    @Test
    public void savedWallpaperShowsInMyWallpapers() {
        WallPaperDetailsActivity details = openTopWallpaper();
        details.findViewById(R.id.btn_save).performClick();
        for (int i = 0; i < 100 && !me.beldavia.utility.BeldaViaUtils.getWallpaperFile("city_night_03.jpg").exists(); i++) {
            idle(100);
        }
        MyAppsWallPaperActivity mine = Robolectric.buildActivity(MyAppsWallPaperActivity.class).setup().get();
        assertEquals(Arrays.asList("city_night_03"), wallpapers(mine, MyWallpapersFragment.class));
    }

    @Test
    public void searchByTagShowsItsWallpapersAndKeepsTheQuery() {
        Intent intent = new Intent(context, SearchWallpaperActivity.class).putExtra("query", "night");
        SearchWallpaperActivity a = Robolectric.buildActivity(SearchWallpaperActivity.class, intent).setup().get();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < 150 && names.isEmpty(); i++) {
            idle(100);
            SearchWallpaperFragment f = ImageSharingTest.find(a.getSupportFragmentManager(), SearchWallpaperFragment.class);
            if (f != null && f.adapter != null && f.adapter.getItems() != null) {
                names = namesIn(f.adapter.getItems());
            }
        }
        assertEquals(Arrays.asList("city_night_03", "sea_night_05", "bridge_04"), names);
        android.database.Cursor c = context.getContentResolver().query(
                me.om.ax.search.WallpaperSuggestionProvider.queryUri, null, null, new String[] {""}, null);
        assertTrue(c.moveToFirst());
        assertEquals("night", c.getString(me.om.ax.search.WallpaperSuggestionProvider.textColumn));
        c.close();
        // the search opened again offers it under Recent searches, whose Clear, tapped where drawn, forgets it
        SearchWallpaperActivity again = Robolectric.buildActivity(SearchWallpaperActivity.class).setup().get();
        idle(300);
        assertNotNull(findText(again.findViewById(R.id.search_recommand_gv2), "night"));
        ImageSharingTest.tap(again, findText(again.findViewById(R.id.search_clear_btn), again.getString(R.string.setting_group_title_clear)));
        c = context.getContentResolver().query(me.om.ax.search.WallpaperSuggestionProvider.queryUri, null, null,
                new String[] {""}, null);
        assertEquals(0, c.getCount());
        c.close();
    }

    @Test
    public void searchWithNoMatchShowsNoResultsAndRecommendations() {
        Intent intent = new Intent(context, SearchWallpaperActivity.class).putExtra("query", "zzzz");
        SearchWallpaperActivity a = Robolectric.buildActivity(SearchWallpaperActivity.class, intent).setup().get();
        View none = null;
        for (int i = 0; i < 150 && (none == null || none.getVisibility() != View.VISIBLE); i++) {
            idle(100);
            SearchWallpaperFragment f = ImageSharingTest.find(a.getSupportFragmentManager(), SearchWallpaperFragment.class);
            none = f == null || f.getView() == null ? null : f.getListView().findViewById(R.id.result_wallpaper_layout_no);
        }
        assertNotNull(none);
        assertEquals(View.VISIBLE, none.getVisibility());
    }

    @Test
    public void searchOpensWithTheRecommendedKeywordsAfterTheWallpapersSection() {
        Intent section = new Intent(context, WallPaperPagerActivity.class).putExtra("DEFAULT_PAGE", 0);
        Robolectric.buildActivity(WallPaperPagerActivity.class, section).setup();
        SharedPreferences prefs = context.getSharedPreferences(SyncService.PREFS_NAME, 0);
        for (int i = 0; i < 100 && prefs.getString(SyncService.KEY_RECOMMEND_KEYWORDS, null) == null; i++) {
            idle(100);
        }
        SearchWallpaperActivity a = Robolectric.buildActivity(SearchWallpaperActivity.class).setup().get();
        idle(300);
        View screen = a.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        ViewGroup grid = (ViewGroup) a.findViewById(R.id.search_recommand_gv);
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.add(((TextView) grid.getChildAt(i).findViewById(R.id.search_recommand_item_tv)).getText().toString()
                    .replace("#", ""));
        }
        assertEquals(new HashSet<String>(Arrays.asList("sea", "forest", "night", "bridge", "nature", "city", "winter",
                "sunset")), new HashSet<String>(shown));
    }

    private static List<String> namesIn(List<?> items) {
        List<String> names = new ArrayList<String>();
        for (Object o : items) {
            if (o instanceof WallpaperItemProto.WallpaperItem) {
                names.add(((WallpaperItemProto.WallpaperItem) o).getFileName());
            }
        }
        return names;
    }

    @Test
    public void myWallpapersDeletesTheSelectedFiles() throws Exception {
        java.io.File kept = me.beldavia.utility.BeldaViaUtils.getWallpaperFile("kept.jpg");
        java.io.File gone = me.beldavia.utility.BeldaViaUtils.getWallpaperFile("gone.jpg");
        new java.io.FileOutputStream(kept).close();
        new java.io.FileOutputStream(gone).close();
        gone.setLastModified(kept.lastModified() + 60000);

        MyAppsWallPaperActivity a = Robolectric.buildActivity(MyAppsWallPaperActivity.class).setup().get();
        assertEquals(Arrays.asList("gone", "kept"), wallpapers(a, MyWallpapersFragment.class));
        MyWallpapersFragment f = ImageSharingTest.find(a.getSupportFragmentManager(), MyWallpapersFragment.class);
        ViewGroup row = (ViewGroup) f.adapter.getView(0, null, f.getListView());
        row.getChildAt(0).performLongClick();
        assertTrue(a.isSelectMode());

        android.view.MenuItem delete = a.actionMode.getMenu().findItem(R.id.menu_wallpaper_delete);
        new me.om.app.activity.WallpaperActionModeCallback(a).onActionItemClicked(a.actionMode, delete);
        idle(200);
        assertTrue(!gone.exists());
        assertTrue(kept.exists());
        assertEquals(1, f.adapter.getItems().size());
        assertTrue(!a.isSelectMode());
    }
}
