package me.om.app.activity;

import static me.om.app.activity.AppSectionsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import me.myapps.AppsStatusProvider;
import me.om.app.fragment.DownloadHistoryFragment;
import me.om.app.fragment.DownloadTabFragment;
import me.om.app.fragment.DownloadingFragment;
import me.om.app.fragment.ImageSharingTest;
import me.om.ax.OpenDetailsReceiver;
import me.om.ax.R;
import me.om.ax.StoreServerRule;
import me.beldavia.utility.AppDownloader;

@RunWith(RobolectricTestRunner.class)
public class MyAppsDownloadActivityTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    private static final String PKG = "com.example.torch";

    @Before
    public void clearStatusCache() {
        // the status cache is static and outlives each test's database
        AppsStatusProvider.statusMap.clear();
    }

    private MyAppsDownloadActivity launch() {
        ActivityController<MyAppsDownloadActivity> c = Robolectric.buildActivity(MyAppsDownloadActivity.class).setup();
        idle(300);
        return c.get();
    }

    /** Idles until the app's row has this status, at most 10 s. */
    private static int waitForStatus(Context context, int status) {
        int found = -1;
        for (int i = 0; i < 200 && found != status; i++) {
            idle(50);
            Cursor c = context.getContentResolver().query(AppsStatusProvider.getContentUri(context),
                    new String[] { "status" }, "package=?", new String[] { PKG }, null);
            if (c != null) {
                found = c.moveToFirst() ? c.getInt(0) : -1;
                c.close();
            }
        }
        return found;
    }

    private static <T extends Fragment> T tab(MyAppsDownloadActivity activity, Class<T> type) {
        Fragment host = activity.getSupportFragmentManager().findFragmentByTag(DownloadTabFragment.class.getName());
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The row of the app in a tab's list (header rows skipped), or null. */
    private static View row(ListView list) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, list);
            TextView name = (TextView) v.findViewById(R.id.app_name);
            if (name != null && "Torch Light".contentEquals(name.getText())) {
                return v;
            }
        }
        return null;
    }

    /** The app's row as the list draws it on its screen. */
    private static View drawnRow(ListView list) {
        return AppSectionsTest.rowShowing(list, "Torch Light");
    }

    /** Taps the row's Delete where it is drawn. */
    private static void tapDelete(MyAppsDownloadActivity activity, ListView list) {
        ImageSharingTest.tapArt(activity.getWindow().getDecorView(),
                (ImageView) drawnRow(list).findViewById(R.id.delete_btn));
    }

    private static int startTorchDownload(Context context, boolean mobileAllowed) {
        return AppDownloader.startDownload(context, "Torch Light", PKG, "http://unused/torch.apk", "", "2.3.0", 23,
                "", 0, true, 0, mobileAllowed, PKG, "apk");
    }

    private static void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void downloadFromServerShowsInDownloadingTabThenInHistory() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        MyAppsDownloadActivity activity = launch();
        assertEquals(0, startTorchDownload(activity, true));
        idle(100);
        assertNotNull(row(tab(activity, DownloadingFragment.class).getListView()));

        assertEquals(200, waitForStatus(activity, 200));
        idle(500);
        View done = row(tab(activity, DownloadingFragment.class).getListView());
        assertEquals(activity.getString(R.string.notification_download_complete),
                ((TextView) done.findViewById(R.id.app_total_current)).getText().toString());
        assertNotNull(row(tab(activity, DownloadHistoryFragment.class).getListView()));
    }

    @Test
    public void pauseAndResumeFromTheDownloadingTab() {
        // on mobile data a Wi-Fi-only download waits, so the row stays running until resumed
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        MyAppsDownloadActivity activity = launch();
        startTorchDownload(activity, false);
        idle(300);
        ListView list = tab(activity, DownloadingFragment.class).getListView();
        // Delete asks before it cancels the download; answered Cancel, the download goes on
        tapDelete(activity, list);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(AppSectionsTest.findText(dialog.getWindow().getDecorView(),
                activity.getString(R.string.warn_delete_downloading)));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        row(list).findViewById(R.id.uninstall_btn).performClick();
        assertEquals(800, waitForStatus(activity, 800));
        assertEquals(activity.getString(R.string.download_paused),
                ((TextView) row(list).findViewById(R.id.app_total_current)).getText().toString());

        setNetwork(ConnectivityManager.TYPE_WIFI);
        row(list).findViewById(R.id.uninstall_btn).performClick();
        assertEquals(200, waitForStatus(activity, 200));
    }

    @Test
    public void finishedDownloadNotificationOpensItsDetails() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        MyAppsDownloadActivity activity = launch();
        startTorchDownload(activity, true);
        assertEquals(200, waitForStatus(activity, 200));
        Cursor c = activity.getContentResolver().query(AppsStatusProvider.getContentUri(activity),
                new String[] { "appdownloadingid" }, "package=?", new String[] { PKG }, null);
        assertTrue(c.moveToFirst());
        long downloadId = c.getLong(0);
        c.close();

        Intent action = new Intent("android.intent.action.DETAILS", Uri.parse("content://downloads/my_downloads/" + downloadId));
        action.setComponent(new ComponentName(activity, OpenDetailsReceiver.class));
        activity.sendBroadcast(action);
        idle(300);
        // the finished download also asked for its install; the details screen is looked for
        Intent details = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
            if (i.getComponent() != null && AppDetailsActivity.class.getName().equals(i.getComponent().getClassName())) {
                details = i;
            }
        }
        assertNotNull(details);
        assertEquals(PKG, details.getStringExtra("APPPKG"));
    }

    @Test
    public void deletingAHistoryEntryTakesItOffTheHistoryTab() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        MyAppsDownloadActivity activity = launch();
        startTorchDownload(activity, true);
        assertEquals(200, waitForStatus(activity, 200));
        idle(300);
        AppSectionsTest.click(activity.findViewById(R.id.tabs), activity.getString(R.string.myapps_title_download_history));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        for (int i = 0; i < 100 && pager.getScrollX() != pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin()); i++) {
            pager.computeScroll(); // the pager slides on the frames a screen draws
            idle(20);
        }
        ListView history = tab(activity, DownloadHistoryFragment.class).getListView();
        tapDelete(activity, history);
        idle(300);
        assertEquals(null, row(history));
    }

    @Test
    public void installingAFinishedDownloadOpensTheInstallerOnItsFile() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        MyAppsDownloadActivity activity = launch();
        startTorchDownload(activity, true);
        assertEquals(200, waitForStatus(activity, 200));
        idle(500);
        Cursor c = activity.getContentResolver().query(AppsStatusProvider.getContentUri(activity),
                new String[] { "path" }, "package=?", new String[] { PKG }, null);
        assertTrue(c.moveToFirst());
        String path = c.getString(0);
        c.close();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        ListView list = tab(activity, DownloadingFragment.class).getListView();
        // the row's install button, and Install in the row's options, install its APK file
        row(list).findViewById(R.id.uninstall_btn).performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(path, install.getData().getPath());
        row(list).findViewById(R.id.item_layout).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(path, install.getData().getPath());
    }

    /**
     * An .opk handed to the screen, at its start or later, is unpacked 3 s on, without holding the
     * screen up meanwhile; here the disk has no room, which the unpacking says.
     */
    @Test
    public void anOpkHandedToTheScreenIsUnpackedWithoutHoldingItUp() {
        launch();
        Context context = RuntimeEnvironment.getApplication();
        Intent opk = new Intent(context, MyAppsDownloadActivity.class).putExtra("opkPath", "/sdcard/game.opk");
        int toasts = ShadowToast.shownToastCount();
        long start = System.currentTimeMillis();
        Robolectric.buildActivity(MyAppsDownloadActivity.class, opk).setup().newIntent(opk);
        assertTrue(System.currentTimeMillis() - start < 6000);
        assertEquals(toasts, ShadowToast.shownToastCount());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals(context.getString(R.string.no_storage), ShadowToast.getTextOfLatestToast());
    }
}
