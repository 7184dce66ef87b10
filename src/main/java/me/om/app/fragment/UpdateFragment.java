/*
 * Shows apps with pending updates as tabbed lists over one merged cursor on AppsStatusProvider. A
 * batch button downloads all of them, and each row click acts on that app's download status.
 * onCreate reads the package and list type, and onCreateView binds the views. onActivityCreated
 * builds a where clause and sort order per tab plus the adapter. onResume registers two content
 * observers, onPause unregisters them, and onDestroyView closes the cursor and drops references.
 * The helper classes here read and write its package-private fields, and they check updateAdapter
 * or isAdded because they can run after the view is gone.
 */
package me.om.app.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.util.HashMap;
import java.util.Map;

import me.om.app.base.BaseListFragment;
import me.om.app.base.CursorQuery;
import me.om.app.base.MergedCursor;
import me.om.ax.R;
import me.myapps.AppsStatusProvider;
import me.beldavia.android.download.DownloadManager;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

public class UpdateFragment extends BaseListFragment {

    /**
     * Toggled by RefreshTask: loading is shown while syncing, reload afterwards.
     */
    LinearLayout         reloadLayout2, loadingLayout2;

    private Button       reloadButton2;

    TextView             lastTimeView;

    /**
     * Set from the TYPE argument and defaults to 2. Values 0 and 1 build three tabs; any other
     * value builds two.
     */
    int                  listType;
    /**
     * Set from the PACKAGE argument. Its rows form the first tab, and rows of every other package
     * form the second.
     */
    private String       packageName;

    UpdateListAdapter    updateAdapter;

    /**
     * True from RefreshTask.onPreExecute until onPostExecute or onCancelled. onCreateOptionsMenu
     * uses it to keep the progress view when the menu is rebuilt mid-refresh.
     */
    boolean              refreshing      = false;
    /**
     * One entry per tab, parallel to sortOrders and tabTitles. RefreshTask rebuilds its cursor
     * from the same arrays.
     */
    String[]             whereClauses    = null;
    String[]             sortOrders      = null;
    String               title;

    private String[]     tabTitles       = null;

    Button               batchButton;
    MenuItem             refreshItem;

    /**
     * Created at the end of onActivityCreated and registered next to contentObserver only when not
     * null.
     */
    private AdapterRefreshObserver statusObserver;
    boolean              checkedOnce     = false;

    int                  iconSize;

    /**
     * Kept so onDestroyView can cancel the most recent refresh.
     */
    private BackgroundTask refreshTask;

    /**
     * Nulled in onDestroyView and recreated in onResume before registration.
     */
    FragmentDataObserver contentObserver = new FragmentDataObserver(this);
    /**
     * Created in onActivityCreated only when absent, and cleared in onDestroyView, which relies on
     * it existing by then.
     */
    Map<String, Integer> statusCache;
    private LinearLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageName = "";
        listType = 2;
        Bundle args = getArguments();
        if (args != null) {
            packageName = args.getString("PACKAGE");
            listType = args.getInt("TYPE");
        }

        AnalyticsLogger.trackView(getActivity(), "myapps_update");

        Resources r = getResources();

        iconSize = r.getDimensionPixelSize(R.dimen.app_list_icon_size);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.myapps_fragment_update, container, false);

        reloadLayout2 = (LinearLayout) view.findViewById(R.id.app_reload_layout);
        loadingLayout2 = (LinearLayout) view.findViewById(R.id.app_loading_layout);
        reloadButton2 = (Button) view.findViewById(R.id.btn_app_reload);
        lastTimeView = (TextView) view.findViewById(R.id.last_time);

        // A positive stored time is shown. The default of -1, or 0, leaves the label empty.
        long last = getActivity().getSharedPreferences("BELDAVIA", 0)
                .getLong("MY_APPS_UPLOAD_LASTTIME", -1L);
        if (last > 0) {
            lastTimeView.setText(getString(R.string.last_update_time,
                    BeldaViaUtils.formatUpdateTime(getActivity(), last)));
        } else {
            lastTimeView.setText("");
        }

        view.findViewById(R.id.batch_check).setVisibility(View.GONE);

        batchButton = (Button) view.findViewById(R.id.batch);
        // The listener reads updateAdapter and the provider at click time, not when it is attached
        // here.
        batchButton.setOnClickListener(new BatchClickListener(this));

        adContainer = (LinearLayout) view.findViewById(R.id.adView);
        // The ad layout is removed from adContainer in onDestroyView.
        AdViewLayout adViewLayout = new AdViewLayout(getActivity(), "YOUR_AD_APP_KEY");
        adContainer.addView(adViewLayout);

        return view;
    }

    @Override
    protected final void onReload() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (statusCache == null) {
            statusCache = new HashMap<String, Integer>();
        }

        setHasOptionsMenu(true);

        try {
            // Excludes ignored updates, keeping rows whose ignored version code is '0' or NULL.
            final String IGNORE = " AND ( update_ignored_versioncode = '0' OR update_ignored_versioncode IS NULL )";
            // A row passes if status is 500, or if bds is 500 and status is one of the codes from
            // buildStatusFilter.
            final String uFilter = " AND (( bds='500' AND ( " + buildStatusFilter() + " ))  OR  status='500' )";

            // first covers only packageName and second every other package, both with IGNORE and
            // uFilter. third holds rows with status 500 and an ignored version code above '0'.
            String first = "package='" + packageName + "'" + IGNORE + uFilter;
            String second = "package<>'" + packageName + "'" + IGNORE + uFilter;
            String third = "status='500' AND update_ignored_versioncode > '0'";

            // Cases 0 and 1 differ only in the first tab title. For listType 2, whereClauses is
            // {second, third}, so the single-package tab is left out.
            switch (listType) {
            case 0:
                tabTitles = new String[] { getString(R.string.newly_update),
                        getString(R.string.recommended_update), getString(R.string.ignore_update) };

                whereClauses = new String[] { first, second, third };

                sortOrders = new String[] { "apptype DESC, percent_update DESC",
                        "apptype DESC, percent_update DESC", "apptype DESC, percent_update DESC" };

                break;
            case 1:
                tabTitles = new String[] { getString(R.string.common_update),
                        getString(R.string.recommended_update), getString(R.string.ignore_update) };

                whereClauses = new String[] { first, second, third };

                sortOrders = new String[] { "apptype DESC, percent_update DESC",
                        "apptype DESC, percent_update DESC", "apptype DESC, percent_update DESC" };

                break;
            default:
                tabTitles = new String[] { getString(R.string.recommended_update),
                        getString(R.string.ignore_update) };

                whereClauses = new String[] { second, third };

                sortOrders = new String[] { "apptype DESC, percent_update DESC",
                        "apptype DESC, percent_update DESC" };

                break;
            }

            final Context context = getActivity();
            CursorQuery cursorQuery = new CursorQuery(AppsStatusProvider.getContentUri(context),
                    AppDownloader.appColumns, whereClauses, sortOrders);
            updateAdapter = new UpdateListAdapter(this, getActivity(), cursorQuery, tabTitles);

            setListAdapter(updateAdapter);

            MergedCursor cursor = updateAdapter.getMergedCursor();
            // The reload button gets a listener only when the list starts empty; otherwise taps on
            // it do nothing.
            if (cursor == null || cursor.getCount() == 0) {
                reloadButton2.setOnClickListener(new RefreshClickListener(this));
            }

            updateBatchButton();
        } catch (Exception e) {
            // Any failure while building queries or the adapter closes the whole activity.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        // Created after the try, so it exists even when setup failed.
        statusObserver = new AdapterRefreshObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        setupActionBar(getString(R.string.Update));

        updateBatchButton();

        if (contentObserver == null)
            contentObserver = new FragmentDataObserver(this);
        final Context context = getActivity();
        // Both observers watch the content URI and its descendants. Each registration here must be
        // matched by the unregistration in onPause.
        context.getContentResolver().registerContentObserver(AppsStatusProvider.getContentUri(context),
                true, contentObserver);

        if (statusObserver != null) {
            context.getContentResolver().registerContentObserver(AppsStatusProvider.getContentUri(context),
                    true, statusObserver);
        }
    }

    /**
     * Unregister the content observers
     */
    @Override
    public void onPause() {
        super.onPause();

        if (contentObserver != null) {
            final Context context = getActivity();
            context.getContentResolver().unregisterContentObserver(contentObserver);
        }

        if (statusObserver != null) {
            final Context context = getActivity();
            context.getContentResolver().unregisterContentObserver(statusObserver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing the merged cursor and nulling the adapter makes updateBatchButton,
        // BatchClickListener and LoadUpdatesTask skip their query work if they run later.
        if (updateAdapter != null) {
            MergedCursor cursor = updateAdapter.getMergedCursor();
            if (cursor != null) {
                cursor.close();
            }
            updateAdapter = null;
        }

        if (refreshTask != null) {
            // Only the latest task is tracked, so earlier refreshes started by repeated taps are
            // not cancelled here.
            refreshTask.cancel();
        }

        if (adContainer != null) {
            adContainer.removeAllViews();
        }

        if (refreshItem != null) {
            refreshItem.setVisible(false);
        }

        batchButton = null;
        contentObserver = null;
        statusObserver = null;
        // Requires onActivityCreated to have created statusCache.
        statusCache.clear();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        refreshItem = menu.findItem(R.id.menu_refresh);
        // Keeps the progress view when the menu is rebuilt during a refresh.
        if (refreshing) {
            MenuItemCompat.setActionView(refreshItem, R.layout.actionbar_loading_proress);
        } else {
            MenuItemCompat.setActionView(refreshItem, null);
            refreshItem.setIcon(R.drawable.menu_refresh);

            // This event is logged each time the menu is built while not refreshing, not when the
            // item is tapped.
            AnalyticsLogger.trackEvent(getActivity(), "my_apps_update", "click_button",
                    "check_now", 1);
        }
        refreshItem.setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
        case R.id.menu_refresh:
            // Starts a refresh and returns false rather than true.
            refresh();
            return false;

        }
        return super.onOptionsItemSelected(item);
    }

    final void updateBatchButton() {
        // Guarded because RefreshTask and LoadUpdatesTask call this after their work, when the
        // view may already be gone.
        if (isAdded() && updateAdapter != null && batchButton != null) {
            final String updateFilter = "status='500' AND ";
            final String EXCLUDE_ACTION = "(update_ignored_versioncode = '0' OR update_ignored_versioncode IS NULL )";
            String where = updateFilter + EXCLUDE_ACTION;
            Cursor cursor = getActivity().getContentResolver().query(
                    AppsStatusProvider.getContentUri(getActivity()), AppDownloader.appColumns, where, null,
                    "apptype DESC, percent_update DESC");
            int count = 0;
            int totalSize = 0;
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    int appStatus = cursor.getInt(7);
                    int appIgnore = cursor.getInt(22);

                    // Same rule as BatchClickListener. Rows sized 1000 and 2500 give count 2 and a
                    // label of Update followed by formatByteSize(3500) in parentheses.
                    if (appStatus == 500 && appIgnore == 0) {
                        totalSize += cursor.getInt(21);
                        count++;
                    }
                }
                cursor.close();
            }
            // With no match the button is disabled and shows the plain label.
            if (count == 0) {
                batchButton.setEnabled(false);
                batchButton.setText(R.string.Update);
            } else {
                batchButton.setEnabled(true);

                String batchString = getString(R.string.Update) + "("
                        + BeldaViaUtils.formatByteSize(totalSize) + ")";
                batchButton.setText(batchString);
            }
        }
    }

    final void refresh() {
        // Each call starts a new task and overwrites the stored one.
        refreshTask = new RefreshTask(this).executeInParallel(new Void[0]);
    }

    @Override
    protected final void loadPage(int page) {
    }

    // Builds "status='..' OR status='..' ..." over the in-progress download states
    private static String buildStatusFilter() {
        // The 11 codes are joined with " OR " only between entries. The first two give
        // "status='100'  OR status='200' ", and the last entry has no trailing OR.
        int[] statusArray = { 100, 200, 800, 160, 190, 210, 220, 180, 140, 130, 300 };
        StringBuilder res = new StringBuilder();
        for (int i = 0; i < statusArray.length; ++i) {
            res.append("status='" + statusArray[i] + "' ");
            if (i < statusArray.length - 1) {
                res.append(" OR ");
            }
        }

        return res.toString();
    }

    public final void handleAppClick(AppDetailsProto.AppDetails app, int resumable, int listType,
            String from, final boolean checkedRoot, final int listTypeForRetry) {
        final String appId = app.getId();
        final Context appContext = getActivity().getApplicationContext();
        // Status is looked up in the provider's shared statusMap by app id. An unknown id yields
        // -1, which falls to the default branch.
        Integer cachedStatus = AppsStatusProvider.statusMap.get(appId);
        int status = (cachedStatus == null) ? -1 : cachedStatus.intValue();

        switch (status) {
        case 0:
        case 500:
        case 700:
            // Statuses 0, 500 and 700 start a fresh download with checkedStorage true, which later
            // selects queueDownload, and listTypeForRetry 0.
            prepareDownload(app, true, resumable, listType, from, 0);
            break;
        case 100:
        case 160:
            // When listTypeForRetry is 1, the download is cancelled and started again. Otherwise
            // it is paused, by package when the id is known, else with listType used as a download
            // id.
            if (listTypeForRetry == 1) {
                AppDownloader.cancelDownloadsByPackage(appContext, appId);
                prepareDownload(app, true, resumable, listType, from, 0);
            } else {
                if (appId != null) {
                    pauseDownload(appId, appContext);
                } else {
                    pauseDownloadById(listType, appContext);
                }
            }
            break;
        case 800:
        case 130:
            // Statuses 800 and 130 restart by package, or resume with listType as a download id,
            // unless listTypeForRetry is 1.
            if (listTypeForRetry == 1) {
                AppDownloader.cancelDownloadsByPackage(appContext, appId);
                prepareDownload(app, true, resumable, listType, from, 0);
            } else {
                if (appId != null) {
                    AppDownloader.restartDownloadsByPackage(appContext, appId);
                } else {
                    AppDownloader.resumeDownload(appContext, listType);
                }
            }
            break;
        case 140:
            if (appId != null) {
                // reportDownload receives either the id with -1, or null with listType.
                actionBarHelper.reportDownload(appId, -1);
            } else {
                actionBarHelper.reportDownload(null, listType);
            }
            break;
        case 180:
            if (appId != null) {
                AppDownloader.restartDownloadsByPackage(appContext, appId);
            } else {
                AppDownloader.resumeDownload(appContext, listType);
            }
            break;
        case 190:
            if (app.getId() != null) {
                pauseDownload(appId, appContext);
            } else {
                pauseDownloadById(listType, appContext);
            }
            break;
        case 200:
            // With no id, from is passed as the APK file path.
            if (appId != null) {
                installPackage(appId);
            } else {
                installApk(from);
            }
            if (listTypeForRetry == 1) {
                AnalyticsLogger.trackEvent(getActivity(), "my_apps_update", "click_button",
                        "install_no_data_usage", 1);
            }
            break;
        // Statuses 210 and 300 do nothing beyond the adapter refresh below.
        case 210:
            break;
        case 220:
            AppDownloader.restartDownloadsByPackage(getActivity(), appId);
            break;
        case 300:
            break;
        case 600:
            String pkgName = app.getPkgName();
            // Falls back to the app id when the package name is empty.
            if (TextUtils.isEmpty(pkgName)) {
                pkgName = appId;
            }
            actionBarHelper.launchApp(pkgName);
            break;
        default:
            // Status 900 restarts through DownloadManager, using listType as the single download
            // id.
            if (status == 900) {
                final Context context = appContext;
                final ContentResolver resolver = context.getContentResolver();
                DownloadManager.getInstance(context, resolver, appId).restartDownload(new long[] { listType });
                break;
            }

            // checkedRoot is true only on re-entry from ProceedDownloadCallback. Otherwise
            // requirements are checked first, and RetryDownloadCallback calls prepareDownload on
            // cancel.
            if (checkedRoot) {
                prepareDownload(app, false, resumable, listType, from, listTypeForRetry);
            } else {
                BeldaViaUtils.checkRequirements(getActivity(), new RetryDownloadCallback(this, app,
                        resumable, listType, from, listTypeForRetry), app.getMinSdkVersion(),
                        app.getBrand(), app.getNeedGS(), app.getName());
            }
        }

        // Rows are refreshed after every status, since the action taken may have changed it.
        if (updateAdapter != null) {
            updateAdapter.notifyDataSetChanged();
        }

    }

    void prepareDownload(AppDetailsProto.AppDetails app, boolean checkedStorage, int resumable,
            int listType, String from, int listTypeForRetry) {
        // Apps that are not free only open their details page.
        if (BeldaViaUtils.isFreeDetails(app)) {
            boolean storageOk = actionBarHelper.checkStorageSpaceFor(app.getApkSize());

            // Continues only when storage suffices and checkRootOnce returns false.
            // ProceedDownloadCallback goes to checkRootOnce so it can re-enter handleAppClick with
            // checkedRoot true.
            if (storageOk && !BeldaViaUtils.checkRootOnce(getActivity(), new ProceedDownloadCallback(this, app,
                    resumable, listType, from, listTypeForRetry))) {

                // The APK size string is parsed to a long for the mobile-network check.
                final long apkSize = BeldaViaUtils.parseSizeString(app.getApkSize());
                // UpdateDownloadCallback uses this to pick its route: true goes to queueDownload,
                // false to actionBarHelper.downloadApp.
                final boolean useLegacyDownload = checkedStorage;
                BeldaViaUtils.checkMobileNetworkAndRun(getActivity(), apkSize, new UpdateDownloadCallback(
                        this, useLegacyDownload, app, listTypeForRetry));
            }
        } else {
            String appId = app.getId();
            BeldaViaUtils.openAppDetails(getActivity(), appId);
        }
    }

    private void installPackage(String packageName) {
        // The analytics event below is logged even when actionBarHelper is null.
        if (actionBarHelper != null) {
            actionBarHelper.installDownloadedApp(packageName);
        }
        AnalyticsLogger.trackEvent(getActivity(), "my_apps_downloading", "click_button",
                "install_apk", 1);
    }

    final void installApk(String apkFile) {
        if (actionBarHelper != null) {
            actionBarHelper.installApk(apkFile);
        }
        // Same event label as installPackage, so the two install routes are not told apart in
        // analytics.
        AnalyticsLogger.trackEvent(getActivity(), "my_apps_downloading", "click_button",
                "install_apk", 1);
    }

    final void pauseDownload(final String packageName, final Context context) {
        AppDownloader.pauseDownloadsByPackage(context, packageName);
        // Logged after the pause request, whether or not a download was running.
        AnalyticsLogger.trackEvent(getActivity(), "my_apps_downloading", "click_button",
                "pause_download", 1);
    }

    final void pauseDownloadById(final int downloadId, final Context context) {
        AppDownloader.pauseDownload(context, downloadId);
        AnalyticsLogger.trackEvent(getActivity(), "my_apps_downloading", "click_button",
                "pause_download", 1);
    }

    public final void queueDownload(String name, String id, String downloadURL, String iconURL,
            String version, int versionCode, String signature, boolean checkedSpace,
            boolean wifiDownload, String pkgName, String fileType) {

        // checkedSpace and wifiDownload are passed through as given by the caller.
        actionBarHelper.downloadAppWithDefaults(name, id, downloadURL, iconURL, version,
                versionCode, signature, checkedSpace, wifiDownload, pkgName, fileType);

        // The toast naming the app appears only when the DO_EVIL preference is true.
        if (getActivity().getSharedPreferences("BELDAVIA", 0).getBoolean("DO_EVIL", false)) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.Start_download) + " " + name,
                    Toast.LENGTH_LONG).show();
        }
    }

    public final void queueDownloadWithNotice(String name, String id, String downloadURL,
            String iconURL, String version, int versionCode, String signature,
            int downloadFromMobile, int downloadStatus, String pkgName, String fileType) {
        // Reached from DownloadRunnable on a pool thread. When downloadFromMobile is 1 and status
        // is 100 or 130, existing downloads for the id are cancelled first.
        if (downloadFromMobile == 1 && (downloadStatus == 100 || downloadStatus == 130)) {
            AppDownloader.cancelDownloadsByPackage(getActivity(), id);
        }

        // Always queued with checkedSpace true and wifiDownload false.
        actionBarHelper.downloadAppWithDefaults(name, id, downloadURL, iconURL, version,
                versionCode, signature, true, false, pkgName, fileType);
    }

}
