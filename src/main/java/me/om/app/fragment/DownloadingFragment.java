/*
 * Shows the downloads stored in AppsStatusProvider whose status is in a fixed list and whose
 * background_update is 0, and carries out the actions offered on each row. The cursor is queried
 * in onActivityCreated, handed to a DownloadListAdapter that also listens for scrolls, and closed
 * in onDestroyView, which also clears the ad container. Row actions arrive through static helpers
 * that pick an option list by status, ask for confirmation through ReconfirmDialog subclasses, and
 * end in AppDownloader calls, actionBarHelper calls or file deletion, each logged through
 * AnalyticsLogger.
 */
package me.om.app.fragment;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.io.File;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.myapps.AppsStatusProvider;
import me.beldavia.customview.CustomAlertDialogBuilder;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.utility.ReconfirmDialog;

public final class DownloadingFragment extends BaseListFragment {

    private DownloadListAdapter adapter;
    Button viewMoreButton;
    private ListView listView;
    ScrollView emptyView;

    private LinearLayout adContainer;
    /**
     * Icon width and height in pixels, read from app_list_icon_size in onCreate and passed to the
     * image loader for each row.
     */
    int iconSize;

    /**
     * Cancels by numeric id through AppDownloader, widened to long; CancelDownloadTask uses it
     * when no download URL is set.
     */
    static void cancelDownloadById(int id, Context context) {
        AppDownloader.cancelDownloadById(context, (long) id);
    }

    /**
     * Interprets a tapped index from the in-progress option list: 0 cancels, through
     * cancelDownload when the string argument is non-null or by id otherwise, and 1 opens app
     * details; any other index does nothing. For example, which 0 with a null string calls
     * AppDownloader.cancelDownloadById(activity, id).
     */
    static void handleDownloadingOption(DownloadingFragment fragment, int which, int id, String packageName) {
        switch (which) {
            case 0:
                if (packageName != null) {
                    fragment.cancelDownload(packageName);
                    break;
                }
                AppDownloader.cancelDownloadById(fragment.getActivity(), (long) id);
                break;
            case 1:
                fragment.openAppDetails(packageName);
                break;
            default:
                break;
        }
    }

    /**
     * Interprets a tapped index from the finished option list: 0 installs, by package through
     * installPendingApk when the last argument is non-null or from the file otherwise, 1 deletes
     * the entry and file, and 2 opens app details.
     */
    static void handleDownloadedOption(DownloadingFragment fragment, int which, int id, String filePath, String packageName) {
        switch (which) {
            case 0:
                if (packageName != null) {
                    fragment.installPendingApk(packageName);
                    break;
                }
                fragment.installDownloadedApk(filePath);
                break;
            case 1:
                fragment.deleteDownload(id, filePath);
                break;
            case 2:
                fragment.openAppDetails(packageName);
                break;
            default:
                break;
        }
    }

    /**
     * When shouldShow returns true, the DeleteApkTask dialog does the delete on confirm; when it
     * returns false, the same delete and toast run here at once, so both paths end the same way.
     */
    static void confirmDelete(DownloadingFragment fragment, int status, int id, String appName, String filePath, String url, String packageName, int downloadId) {
        ReconfirmDialog dialog = new DeleteApkTask(fragment, fragment.getActivity(), id, appName, filePath, url, packageName, downloadId, status);
        if (dialog.shouldShow()) {
            dialog.show();
        } else {
            fragment.deleteDownload(id, filePath);
            Toast.makeText(fragment.getActivity(), R.string.download_cancle_success, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pauses one download by id and logs the same event as pauseDownload, which pauses by package
     * name instead.
     */
    static void pauseDownloadById(DownloadingFragment fragment, int id, Context context) {
        AppDownloader.pauseDownload(context, id);
        AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_downloading", "click_button", "pause_download", 1L);
    }

    /**
     * Status picks the option array: in-progress statuses get downloading_options and 200 gets
     * downloaded_options, each with an _apk variant when packageName is null. Any other status,
     * such as 160 or 300 that the list query also returns, leaves options null and no dialog
     * appears.
     */
    static void showOptionsDialog(DownloadingFragment fragment, int status, String title, int id, String filePath, String packageName, int appId, String url) {
        if (fragment.isAdded()) {
            CharSequence[] options;
            switch (status) {
                case 100:
                case 130:
                case 140:
                case 180:
                case 190:
                case 210:
                case 220:
                case 800:
                    if (packageName != null) {
                        options = fragment.getResources().getTextArray(R.array.downloading_options);
                        break;
                    }
                    options = fragment.getResources().getTextArray(R.array.downloading_options_apk);
                    break;
                case 200:
                    if (packageName != null) {
                        options = fragment.getResources().getTextArray(R.array.downloaded_options);
                        break;
                    }
                    options = fragment.getResources().getTextArray(R.array.downloaded_options_apk);
                    break;
                default:
                    options = null;
                    break;
            }
            if (options != null) {
                new CustomAlertDialogBuilder(fragment.getActivity()).setTitle(title)
                        .setItems(options, new DownloadOptionsListener(fragment, status, id, title, packageName, appId, url, filePath)).show();
            }
        }
    }

    /**
     * Mirrors CancelDownloadTask.onConfirm for when the dialog is not shown: cancel by URL through
     * cancelDownload if one is given, else by id, then show the success toast.
     */
    static void confirmCancel(DownloadingFragment fragment, int id, String filePath, String downloadUrl, int downloadId, String packageName) {
        ReconfirmDialog dialog = new CancelDownloadTask(fragment, fragment.getActivity(), downloadUrl, id, filePath, downloadId, packageName);
        if (dialog.shouldShow()) {
            dialog.show();
        } else {
            if (downloadUrl != null) {
                fragment.cancelDownload(downloadUrl);
            } else {
                AppDownloader.cancelDownloadById(fragment.getActivity(), (long) id);
            }
            Toast.makeText(fragment.getActivity(), R.string.download_cancle_success, Toast.LENGTH_SHORT).show();
        }
    }

    static void pauseDownload(DownloadingFragment fragment, String packageName, Context context) {
        AppDownloader.pauseDownloadsByPackage(context, packageName);
        AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_downloading", "click_button", "pause_download", 1L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsLogger.trackView(this.getActivity(), "myapps_downloading");
        iconSize = getResources().getDimensionPixelSize(R.dimen.app_list_icon_size);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.myapps_fragment_download, container, false);
        // The batch controls in this layout stay hidden on this page.
        final View batchLayout = v.findViewById(R.id.batch_layout);
        batchLayout.setVisibility(View.GONE);

        adContainer = (LinearLayout) v.findViewById(R.id.adView);
        AdViewLayout adView = new AdViewLayout(getActivity(),"YOUR_ADVIEW_KEY");
        adContainer.addView(adView);

        emptyView = (ScrollView) v.findViewById(android.R.id.empty);
            viewMoreButton = (Button)v.findViewById(R.id.download_view_more_button);
            viewMoreButton.setOnClickListener(new ViewMoreClickListener(this));

        return v;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try{
            final ContentResolver cr = getActivity().getContentResolver();
            Uri uri = AppsStatusProvider.getContentUri(getActivity());
            final String[] projection = AppDownloader.appColumns;
            // Statuses listed on the downloading page
            final int[] apkStatus = {100, 200, 800, 160, 190, 210, 220, 180, 140, 130, 300};
            // Builds an OR of quoted status tests inside parentheses, with OR after every entry
            // but the last; with just 100 and 200 the loop would give " (status='100'  OR
            // status='200' ) AND background_update = '0' ".
            StringBuilder sb = new StringBuilder();
            sb.append(" (");
            for (int i = 0; i < apkStatus.length; i++) {
                sb.append("status=" + "'" + apkStatus[i] + "' ");
                if (i < apkStatus.length - 1)
                    sb.append(" OR ");
            }
            sb.append(") AND background_update = '0' ");
            String selection = sb.toString();
            // Rows are ordered by download id, then by app name with localized collation.
            final String orderBy =  "appdownloadingid ASC , appname COLLATE LOCALIZED ASC ";
            final Cursor cursor = cr.query(uri, projection, selection, null, orderBy);
            // A null or empty cursor is only logged as a view; the adapter is still built with it.
            if (cursor == null || cursor.getCount() == 0)
                AnalyticsLogger.trackView(getActivity(), "myapps_no_downloading");
            adapter = new DownloadListAdapter(this, getActivity(), cursor);

            listView = getListView();
            
            // A zero-height header that ignores clicks is added before setListAdapter, the order
            // ListView requires for header views on older Android versions.
            View header = new View(getActivity());
            header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
            header.setClickable(false);  
            header.setOnClickListener(null);
            header.setBackgroundColor(getResources().getColor(R.color.background_default));
            listView.addHeaderView(header);

            setListAdapter(adapter);
            listView.setOnScrollListener(adapter);

        } catch (Exception e){
            if(getActivity() != null) getActivity().finish();
        }
    }

    private void openAppDetails(String appPackage) {
        BeldaViaUtils.openAppDetails(getActivity(), appPackage);
                AnalyticsLogger.trackEvent(getActivity(), "my_apps_downloading", "click_button", "open_app_details", 1L);
            }

    /**
     * Both install paths and cancelDownload only log when actionBarHelper is null.
     */
    final void installDownloadedApk(String filePath) {
        if(actionBarHelper!=null) actionBarHelper.installApk(filePath);
        AnalyticsLogger.trackEvent(getActivity(), "my_apps_downloading", "click_button", "install_apk", 1L);
    }

    final void installPendingApk(String appPackage) {
        if(actionBarHelper!=null) actionBarHelper.installDownloadedApp(appPackage);
        AnalyticsLogger.trackEvent(getActivity(), "my_apps_downloading", "click_button", "install_apk", 1L);
    }

    /**
     * Passes downloadUrl to actionBarHelper.openPackageInfo and logs a cancel event;
     * CancelDownloadTask and confirmCancel call it when a URL is set.
     */
    final void cancelDownload(String downloadUrl) {
        if(actionBarHelper!=null) actionBarHelper.openPackageInfo(downloadUrl);
        AnalyticsLogger.trackEvent(getActivity(), "my_apps_downloading", "click_button", "cancel_download_app", 1L);
    }

    /**
     * Cancels the system notification and the AppDownloader task under the same id, then treats
     * the second argument as a file path and deletes that file when it is non-empty and exists.
     */
    final void deleteDownload(int id, String packageName) {
        if(!isAdded()) return;
        AnalyticsLogger.trackEvent(getActivity(), "my_apps_downloading", "click_button", "delete", 1L);

        NotificationManager notificationManager = (NotificationManager)getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
        AppDownloader.cancelDownloadById(getActivity(), (long) id);

        if(packageName != null && !"".equals(packageName)){
            File file = new File(packageName);
            if (file.exists()) file.delete();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads the rows on return to the page; the adapter is null if onActivityCreated failed
        // before creating it or the view was destroyed.
        if(adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroyView(){
        super.onDestroyView();
        // The cursor from onActivityCreated is closed here and the adapter dropped, so onResume's
        // null check skips it until the next onActivityCreated.
        if(adapter != null) {
            Cursor cursor = adapter.getCursor();
            if(cursor != null) cursor.close();
            adapter = null;
        }
        // Removing the ad view and dropping the container leaves the fragment holding no reference
        // to the destroyed layout.
        if(adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
    }

    @Override
    protected final void onReload() {

    }

    @Override
    protected final void loadPage(int page) {

    }

}
