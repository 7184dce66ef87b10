package me.om.app.activity;

import static me.om.app.activity.AppSectionsTest.find;
import static me.om.app.activity.AppSectionsTest.idle;
import static me.om.app.activity.AppSectionsTest.listed;
import static me.om.app.activity.AppSectionsTest.onWifi;
import static me.om.app.activity.AppSectionsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import me.beldavia.protobuf.FeaturedProto;
import me.beldavia.utility.FeaturedLinkOpener;
import me.myapps.AppsStatusProvider;
import me.om.app.fragment.AppGridFragment;
import me.om.app.fragment.AppListFragment;
import me.om.app.fragment.FeaturedGroupsFragment;
import me.om.app.fragment.MustHaveFragment;
import me.om.app.fragment.OneKeyInstallFragment;
import me.om.ax.R;
import me.om.ax.StoreServerRule;
import me.om.ax.service.SyncService;

/** Collections, grouped collections, featured groups, must-have and one-key install. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    private Context context;

    @Before
    public void online() {
        AppsStatusProvider.statusMap.clear();
        context = RuntimeEnvironment.getApplication();
        onWifi();
    }

    /** Taps a home card of the link on a screen, as the home feed does. */
    private Intent open(FeaturedProto.Featured card) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(FeaturedLinkOpener.openFeaturedLink(home, card, null, false));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    @Test
    public void homeCardOpensACollectionWithItsApps() {
        Intent started = open(new FeaturedProto.Featured().setLinkType(7).setLink("31").setTitle("Editors' choice"));
        assertEquals(PageableExtraListActivity.class.getName(), started.getComponent().getClassName());
        PageableExtraListActivity activity = Robolectric.buildActivity(PageableExtraListActivity.class, started)
                .setup().get();
        assertEquals(Arrays.asList("File Shelf", "Block Drop", "Chatter", "Word Garden"),
                listed(activity, AppListFragment.class, R.id.app_name));
        assertEquals("Editors' choice", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void collectionOpenedAgainFromTheCacheEndsItsLoadingRowAndPagesOn() throws Exception {
        openTwiceAndScroll("31", 4);
        // Small and light holding the catalog's twelve apps: two pages
        server.serve("\"com.example.torch\",\n    \"com.example.units\",\n    \"com.example.pipes\"\n",
                "\"com.example.torch\", \"com.example.notes\", \"com.example.units\", \"com.example.files\", \"com.example.chatter\", "
                        + "\"com.example.square\", \"com.example.meetup\", \"com.example.blockdrop\", \"com.example.wordgarden\", "
                        + "\"com.example.pipes\", \"com.example.sprint\", \"com.example.kart\"\n");
        openTwiceAndScroll("32", 12);
    }

    /** Opens the collection from its home card twice; each time every app is drawn and the "Loading..." row goes. */
    private void openTwiceAndScroll(String collection, int apps) {
        for (int time = 0; time < 2; time++) {
            Intent started = open(new FeaturedProto.Featured().setLinkType(7).setLink(collection));
            PageableExtraListActivity activity = Robolectric.buildActivity(PageableExtraListActivity.class, started)
                    .setup().get();
            List<String> names = listed(activity, AppListFragment.class, R.id.app_name);
            ListView list = find(activity.getSupportFragmentManager(), AppListFragment.class).getListView();
            for (int i = 0; i < 150 && names.size() < apps; i++) {
                idle(100);
                names = texts(list, R.id.app_name);
            }
            assertEquals(apps, names.size());
            idle(300);
            assertEquals(0, list.getFooterViewsCount());
        }
    }

    @Test
    public void groupedCollectionShowsItsGroupTitlesAndApps() {
        Intent started = open(new FeaturedProto.Featured().setLinkType(3).setLink("41"));
        PageableExtraListByGroupActivity activity = Robolectric
                .buildActivity(PageableExtraListByGroupActivity.class, started).setup().get();
        assertEquals(Arrays.asList("Pocket Notes", "File Shelf", "Word Garden", "Kart Rally"),
                listed(activity, AppGridFragment.class, R.id.app_name));
        ListView list = find(activity.getSupportFragmentManager(), AppGridFragment.class).getListView();
        assertEquals(Arrays.asList("Get organised", "Take a break"), texts(list, R.id.group_title));
    }

    @Test
    public void featuredBlockOpensTheCollectionItLinks() {
        Intent started = open(new FeaturedProto.Featured().setLinkType(8));
        AllFeaturedActivity activity = Robolectric.buildActivity(AllFeaturedActivity.class, started).setup().get();
        ListView list = null;
        for (int i = 0; i < 150 && (list == null || list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            idle(100);
            FeaturedGroupsFragment f = find(activity.getSupportFragmentManager(), FeaturedGroupsFragment.class);
            list = f != null && f.getView() != null ? f.getListView() : null;
        }
        assertNotNull(list);
        assertTrue(texts(list, R.id.title_name).contains("You may also like"));
        View block = null;
        for (int i = 0; i < list.getAdapter().getCount() && block == null; i++) {
            block = clickableImage(list.getAdapter().getView(i, null, list));
        }
        assertNotNull("no featured block takes a click", block);
        block.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(next.getComponent().getClassName(),
                next.getComponent().getClassName().startsWith(PageableExtraListActivity.class.getName()));
    }

    /** All featured opened a second time, from its fresh cached answer, shows its groups and no error. */
    @Test
    public void allFeaturedOpenedAgainShowsItsGroupsFromTheCache() {
        for (int time = 0; time < 2; time++) {
            AllFeaturedActivity activity = Robolectric.buildActivity(AllFeaturedActivity.class).setup().get();
            FeaturedGroupsFragment f = null;
            for (int i = 0; i < 150 && (f == null || f.getView() == null
                    || !texts(f.getListView(), R.id.title_name).contains("You may also like")); i++) {
                idle(100);
                f = find(activity.getSupportFragmentManager(), FeaturedGroupsFragment.class);
            }
            idle(300);
            assertTrue(texts(f.getListView(), R.id.title_name).contains("You may also like"));
            assertNotEquals(View.VISIBLE, f.getView().findViewById(R.id.reload_layout).getVisibility());
            // the groups come as one page: scrolled to their end, no second page is asked for
            idle(300);
            assertNull(f.getLoaderManager().getLoader(2));
            activity.finish();
        }
    }

    private static View clickableImage(View v) {
        if (v instanceof ImageView && v.hasOnClickListeners() && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickableImage(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void mustHaveShowsItsGroupsAndOneKeyInstallQueuesTheTickedApps() {
        MustHaveActivity mustHave = Robolectric.buildActivity(MustHaveActivity.class).setup().get();
        assertEquals(Arrays.asList("Torch Light", "Pocket Notes", "File Shelf", "Chatter", "Photo Square",
                "Block Drop", "Word Garden", "Street Sprint"),
                listed(mustHave, MustHaveFragment.class, R.id.topic_details_name));
        ListView groups = find(mustHave.getSupportFragmentManager(), MustHaveFragment.class).getListView();
        assertEquals(Arrays.asList("Everyday tools", "Stay in touch", "Quick games"), texts(groups, R.id.group_title));

        MenuItem item = ((Toolbar) mustHave.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_share);
        MenuItemCompat.getActionView(item).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OneKeyInstallActivity.class.getName(), started.getComponent().getClassName());

        OneKeyInstallActivity activity = Robolectric.buildActivity(OneKeyInstallActivity.class, started).setup().get();
        List<String> names = listed(activity, OneKeyInstallFragment.class, R.id.topic_details_name);
        assertEquals(Arrays.asList("Torch Light", "Pocket Notes", "File Shelf", "Chatter", "Photo Square"), names);
        idle(300);
        TextView count = (TextView) activity.findViewById(R.id.selected_count);
        assertEquals("5", count.getText().toString());

        // untick all but Torch Light and Chatter
        ListView list = find(activity.getSupportFragmentManager(), OneKeyInstallFragment.class).getListView();
        for (String name : Arrays.asList("Pocket Notes", "File Shelf", "Photo Square")) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View label = oneKeyCell(list.getAdapter().getView(i, null, list), name);
                if (label != null) {
                    label.performClick();
                }
            }
        }
        assertEquals("2", count.getText().toString());

        SyncService.sync(context, false);
        Button install = (Button) activity.findViewById(R.id.batch);
        assertTrue(install.isEnabled());
        install.performClick();
        for (int i = 0; i < 100 && queued() < 2; i++) {
            idle(100);
        }
        assertEquals(2, queued());
        assertEquals(1, count("package='com.example.torch' AND appdownloadingid > 0"));
        assertEquals(1, count("package='com.example.chatter' AND appdownloadingid > 0"));

        // the system installs each APK the app asks it to, then tells the manifest's receivers
        PackageManager pm = context.getPackageManager();
        for (int installed = 0, i = 0; installed < 2 && i < 300; i++) {
            idle(100);
            Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (request != null && "application/vnd.android.package-archive".equals(request.getType())) {
                PackageInfo info = pm.getPackageArchiveInfo(request.getData().getPath(), 0);
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = info.packageName;
                info.applicationInfo.sourceDir = request.getData().getPath();
                shadowOf(pm).installPackage(info);
                Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName));
                for (ResolveInfo receiver : pm.queryBroadcastReceivers(added, 0)) {
                    context.sendBroadcast(new Intent(added).setClassName(context, receiver.activityInfo.name));
                }
                installed++;
            }
        }
        idle(300);
        assertEquals(2, count("package IN ('com.example.torch', 'com.example.chatter') AND status = 600"));
    }

    /** The one-key cell (group_item_app) within the view that shows the app's name, or null. */
    private static View oneKeyCell(View within, String name) {
        View cell = AppSectionsTest.findText(within, name);
        while (cell != null && cell.getId() != R.id.group_item_app) {
            cell = (View) cell.getParent();
        }
        return cell;
    }

    /** The colour the tick of the drawn one-key row of the app shows in the row's state. */
    private static int tickColour(ListView list, String name) {
        AppSectionsTest.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = oneKeyCell(list.getChildAt(i), name);
            if (cell != null) {
                Drawable shown = ((ImageView) cell.findViewById(R.id.topic_details_selected)).getDrawable().getCurrent();
                return ((GradientDrawable) shown).getColor().getDefaultColor();
            }
        }
        throw new AssertionError("no row shows " + name);
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void oneKeyRowsShowWhetherTheirAppIsTicked() {
        OneKeyInstallActivity activity = Robolectric.buildActivity(OneKeyInstallActivity.class).setup().get();
        ListView list = null;
        for (int i = 0; i < 150 && (list == null || AppSectionsTest.findText(list, "Pocket Notes") == null); i++) {
            idle(100);
            OneKeyInstallFragment f = find(activity.getSupportFragmentManager(), OneKeyInstallFragment.class);
            list = f == null || f.getView() == null ? null : f.getListView();
        }
        idle(300);
        assertEquals(tickColour(list, "Torch Light"), tickColour(list, "Pocket Notes"));
        oneKeyCell(list, "Pocket Notes").performClick();
        assertEquals("4", ((TextView) activity.findViewById(R.id.selected_count)).getText().toString());
        assertNotEquals(tickColour(list, "Torch Light"), tickColour(list, "Pocket Notes"));
    }

    @Test
    public void oneKeyInstallLeavesInstalledAppsUnticked() {
        AppsStatusProvider.statusMap.put("com.example.torch", 600);
        OneKeyInstallActivity activity = Robolectric.buildActivity(OneKeyInstallActivity.class).setup().get();
        assertEquals(5, listed(activity, OneKeyInstallFragment.class, R.id.topic_details_name).size());
        idle(300);
        assertEquals("4", ((TextView) activity.findViewById(R.id.selected_count)).getText().toString());
        ListView list = find(activity.getSupportFragmentManager(), OneKeyInstallFragment.class).getListView();
        assertTrue(texts(list, R.id.topic_details_size).contains(activity.getString(R.string.installed)));
    }

    @Test
    public void unknownCollectionShowsTheReloadLayout() {
        Intent intent = new Intent(context, PageableExtraListActivity.class).putExtra("EXTRA_DATA", "999");
        PageableExtraListActivity activity = Robolectric.buildActivity(PageableExtraListActivity.class, intent)
                .setup().get();
        View reload = null;
        for (int i = 0; i < 150 && (reload == null || reload.getVisibility() != View.VISIBLE); i++) {
            idle(100);
            AppListFragment f = find(activity.getSupportFragmentManager(), AppListFragment.class);
            reload = f != null && f.getView() != null ? f.getView().findViewById(R.id.reload_layout) : null;
        }
        assertNotNull(reload);
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals(0, texts(find(activity.getSupportFragmentManager(), AppListFragment.class).getListView(),
                R.id.app_name).size());
    }

    private int queued() {
        return count("appdownloadingid > 0");
    }

    private int count(String where) {
        Cursor c = context.getContentResolver().query(AppsStatusProvider.getContentUri(context),
                new String[] { "package" }, where, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }
}
