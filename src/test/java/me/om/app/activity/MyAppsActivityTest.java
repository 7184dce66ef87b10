package me.om.app.activity;

import static me.om.app.activity.AppSectionsTest.idle;
import static me.om.app.activity.AppSectionsTest.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.myapps.AppsStatusProvider;
import me.om.app.fragment.ImageSharingTest;
import me.om.app.fragment.UpdateFragment;
import me.om.ax.R;
import me.om.ax.StoreServerRule;
import me.om.ax.UpdateNotificationReceiver;
import me.om.ax.service.SyncService;

/** The manage hub and the updates screen, over two installed apps older than the catalog's. */
@RunWith(RobolectricTestRunner.class)
public class MyAppsActivityTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    private Context context;

    @Before
    public void installOldVersions() throws Exception {
        AppsStatusProvider.statusMap.clear();
        context = RuntimeEnvironment.getApplication();
        onWifi();
        install("com.example.torch", "Torch Light");
        install("com.example.notes", "Pocket Notes");
    }

    private void install(String pkg, String label) throws Exception {
        File apk = File.createTempFile(pkg, ".apk");
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = 1;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView name = (TextView) adapter.getView(i, null, list).findViewById(R.id.app_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private int countStatus(String where) {
        Cursor c = context.getContentResolver().query(AppsStatusProvider.getContentUri(context),
                new String[] { "package" }, where, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void hubShowsItsEntriesWithTheUpdateBadge() {
        SyncService.sync(context, false);
        MyAppsActivity activity = Robolectric.buildActivity(MyAppsActivity.class).setup().get();
        idle(500);
        GridView grid = (GridView) activity.findViewById(R.id.myapps_gridview);
        String badge = null;
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            String title = ((TextView) cell.findViewById(R.id.myapps_menu_name)).getText().toString();
            titles.add(title);
            if (title.equals(activity.getString(R.string.Update))) {
                badge = ((TextView) cell.findViewById(R.id.corner_myapps_main)).getText().toString();
            }
        }
        assertTrue(titles.toString(), titles.contains(activity.getString(R.string.backup)));
        assertTrue(titles.toString(), titles.contains(activity.getString(R.string.sync)));
        assertEquals("2", badge);
    }

    @Test
    public void updatesScreenListsNewerVersionsAndUpdateAllStartsTheirDownloads() {
        MyAppsUpdateActivity activity = Robolectric.buildActivity(MyAppsUpdateActivity.class).setup().get();
        idle(300);
        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        for (int i = 0; i < 100 && countStatus("status='500'") < 2; i++) {
            idle(100);
        }
        idle(500);
        UpdateFragment fragment = (UpdateFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(UpdateFragment.class.getName());
        List<String> names = names(fragment.getListView());
        assertTrue(names.toString(), names.contains("Torch Light") && names.contains("Pocket Notes"));

        Button updateAll = (Button) activity.findViewById(R.id.batch);
        assertTrue(updateAll.isEnabled());
        updateAll.performClick();
        for (int i = 0; i < 100 && countStatus("status='500'") > 0; i++) {
            idle(100);
        }
        assertEquals(0, countStatus("status='500'"));
        assertNotEquals(0, countStatus("appdownloadingid > 0"));
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void anIgnoredUpdateIsLeftOutOfUpdateAll() {
        SyncService.sync(context, false);
        MyAppsUpdateActivity activity = Robolectric.buildActivity(MyAppsUpdateActivity.class).setup().get();
        idle(300);
        UpdateFragment fragment = (UpdateFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(UpdateFragment.class.getName());
        // the row's ignore button, tapped where it is drawn with its word under it
        View row = AppSectionsTest.rowShowing(fragment.getListView(), "Pocket Notes");
        assertEquals("Ignore", ((TextView) row.findViewById(R.id.app_popup_word)).getText().toString());
        ImageSharingTest.tapArt(activity.getWindow().getDecorView(), (ImageView) row.findViewById(R.id.app_popup));
        idle(300);
        // the ignored row offers to bring the update back
        row = AppSectionsTest.rowShowing(fragment.getListView(), "Pocket Notes");
        assertEquals("Restore", ((TextView) row.findViewById(R.id.app_popup_word)).getText().toString());
        activity.findViewById(R.id.batch).performClick();
        for (int i = 0; i < 100 && countStatus("package='com.example.torch' AND status='500'") > 0; i++) {
            idle(100);
        }
        assertEquals(0, countStatus("package='com.example.torch' AND status='500'"));
        assertEquals(1, countStatus("package='com.example.notes' AND status='500'"));
    }

    @Test
    public void updatesNotificationOpensTheUpdatesScreen() {
        Intent open = new Intent("me.beldavia.android.lite.UPDATES_NOTIFICATION_OPEN");
        open.setComponent(new ComponentName(context, UpdateNotificationReceiver.class));
        context.sendBroadcast(open);
        idle(200);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MyAppsUpdateActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ACTION_FROM_UPDATES_NOTIFICATION", started.getAction());
        assertNotNull(Robolectric.buildActivity(MyAppsUpdateActivity.class, started).setup().get()
                .getSupportFragmentManager().findFragmentByTag(UpdateFragment.class.getName()));
    }
}
