package me.om.app.activity;

import static me.om.app.activity.AppSectionsTest.idle;
import static me.om.app.activity.AppSectionsTest.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.myapps.AppsStatusProvider;
import me.om.app.fragment.ApkManagerFragment;
import me.om.app.fragment.BackupAppsFragment;
import me.om.app.fragment.BackupFragment;
import me.om.app.fragment.MyAppsFragment;
import me.om.app.fragment.MyAppsInstalledFragment;
import me.om.ax.R;
import me.om.ax.StoreServerRule;
import me.om.ax.service.SyncService;
import me.beldavia.api.request.AppSync;
import me.beldavia.utility.BeldaViaUtils;
import me.om.app.fragment.SyncDownloadFragment;

import org.json.JSONArray;

/** Installed apps, the APK manager and backup. */
@RunWith(RobolectricTestRunner.class)
public class MyAppsToolsTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    private Context context;

    @Before
    public void setUp() {
        AppsStatusProvider.statusMap.clear();
        context = RuntimeEnvironment.getApplication();
    }

    /** Installs the catalog's Torch Light, its APK fetched from the server. */
    private void installTorch() throws Exception {
        File apk = new File(context.getCacheDir(), "torch.apk");
        fetch("/files/apk/com.example.torch.apk", apk);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.torch";
        info.versionCode = 23;
        info.versionName = "2.3.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        info.applicationInfo.nonLocalizedLabel = "Torch Light";
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private void fetch(String path, File to) throws Exception {
        InputStream in = new URL(server.server().baseUrl() + path).openStream();
        to.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(to);
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        out.close();
        in.close();
    }

    /** The row showing the name among those the list draws on its screen laid out. */
    private static View rowNamed(ListView list, String name) {
        AppSectionsTest.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppSectionsTest.findText(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static <T extends Fragment> T child(FragmentActivity activity, String hostTag, Class<T> type) {
        Fragment host = activity.getSupportFragmentManager().findFragmentByTag(hostTag);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void installedAppsRowMenuShowsItsItemsAndUninstallStartsTheSystemUninstaller() throws Exception {
        installTorch();
        SyncService.sync(context, false);
        MyAppsInstalledActivity activity = Robolectric.buildActivity(MyAppsInstalledActivity.class).setup().get();
        idle(300);
        MyAppsInstalledFragment fragment = (MyAppsInstalledFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MyAppsInstalledFragment.class.getName());
        rowNamed(fragment.getListView(), "Torch Light").findViewById(R.id.popup_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            items.add(popup.getMenu().getItem(i).getTitle().toString());
        }
        assertEquals(Arrays.asList(activity.getString(R.string.Open), activity.getString(R.string.details),
                activity.getString(R.string.move2sd), activity.getString(R.string.Uninstall)), items);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.uninstall));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("package:com.example.torch", started.getDataString());
    }

    @Test
    public void apkManagerFindsAnApkInStorage() throws Exception {
        fetch("/files/apk/com.example.notes.apk", new File(Environment.getExternalStorageDirectory(), "Download/notes.apk"));
        MyAppsApkManagerActivity activity = Robolectric.buildActivity(MyAppsApkManagerActivity.class).setup().get();
        ListView notInstalled = null;
        View row = null;
        for (int i = 0; i < 50 && row == null; i++) {
            idle(100);
            Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(ApkManagerFragment.class.getName())
                    .getChildFragmentManager().getFragments().get(0);
            notInstalled = (ListView) tab.getView().findViewById(android.R.id.list);
            row = rowNamed(notInstalled, "Pocket Notes");
        }
        assertNotNull(row);
        // the figures above the list say what they are
        View head = (View) activity.findViewById(R.id.apks_space_usage).getParent().getParent();
        assertNotNull(AppSectionsTest.findText(head, activity.getString(R.string.space_used)));
        assertNotNull(AppSectionsTest.findText(head, activity.getString(R.string.available_space)));
    }

    @Test
    public void backupCopiesAnInstalledAppsApk() throws Exception {
        installTorch();
        SyncService.sync(context, false);
        MyAppsBackupActivity activity = Robolectric.buildActivity(MyAppsBackupActivity.class).setup().get();
        idle(300);
        BackupAppsFragment apps = child(activity, BackupFragment.class.getName(), BackupAppsFragment.class);
        rowNamed(apps.getListView(), "Torch Light").findViewById(R.id.checkbox).performClick();
        apps.getView().findViewById(R.id.batch).performClick();
        File backup = new File(BeldaViaUtils.getBackupDir(), "com.example.torch__23.apk");
        long size = new File(context.getCacheDir(), "torch.apk").length();
        for (int i = 0; i < 50 && backup.length() != size; i++) {
            idle(100);
        }
        assertTrue(backup.exists());
        assertEquals(size, backup.length());
        // the Backed up tab says what its figures are: the space its backups use and the space left
        View head = child(activity, BackupFragment.class.getName(), MyAppsFragment.class).getView()
                .findViewById(R.id.blocks_head);
        assertNotNull(AppSectionsTest.findText(head, activity.getString(R.string.space_used)));
        assertNotNull(AppSectionsTest.findText(head, activity.getString(R.string.available_space)));
    }

    @Test
    public void syncScreenListsTheSyncedAppsAndDownloadsTheTickedOne() throws Exception {
        onWifi();
        SyncService.sync(context, false); // the server's do_evil answer lets downloads start here
        AppSync.pushApps(context, "", new JSONArray().put("com.example.torch").put("com.example.notes"));
        MyAppsFragmentSyncActivity activity = Robolectric.buildActivity(MyAppsFragmentSyncActivity.class).setup().get();
        SyncDownloadFragment fragment = (SyncDownloadFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SyncDownloadFragment.class.getName());
        View torch = null;
        for (int i = 0; i < 50 && torch == null; i++) {
            idle(100);
            torch = rowNamed(fragment.getListView(), "Torch Light");
        }
        assertNotNull(rowNamed(fragment.getListView(), "Pocket Notes"));
        torch.findViewById(R.id.checkbox).performClick();
        fragment.getView().findViewById(R.id.batch).performClick();
        Cursor c = null;
        for (int i = 0; i < 50 && (c == null || c.getCount() == 0); i++) {
            idle(100);
            c = context.getContentResolver().query(AppsStatusProvider.getContentUri(context),
                    new String[] { "appname" }, "appdownloadingid > 0", null, null);
        }
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Torch Light", c.getString(0));
        c.close();
    }
}
