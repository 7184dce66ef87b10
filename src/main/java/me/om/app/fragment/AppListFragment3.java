/*
 * Abstract list fragment that hosts AppListAdapter3 and turns taps on an app's status control into
 * download, install, launch, report or cancel actions. onActivityCreated adds a zero-height
 * header, an optional subclass header and the footer, builds the adapter once, and creates a
 * StatusObserver. onResume re-registers that observer on the AppsStatusProvider URI so status
 * changes redraw the list; onDestroyView unregisters it and clears the ad view cache. Subclasses
 * supply the loader per page, the page count, view type, title key and page name.
 * handleStatusClick and startDownload hand off to ConfirmCallback, DownloadCallback2 and
 * SizeCheckCallback, which call back into this fragment.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.om.ax.R;
import me.om.app.base.AppManager;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.myapps.AppsStatusProvider;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Base fragment that loads apps to list view.
 * 
 */
public abstract class AppListFragment3 extends BaseListFragment {
    /**
     * Built only when null in onActivityCreated, so the same adapter is reattached when the view
     * is recreated.
     */
    protected AppListAdapter3 adapter;

    LinearLayout adContainer;

    /**
     * Per-position cache of ad row views, filled by the adapter. Weak references let unused views
     * be collected, and onDestroyView clears the map.
     */
    Map<Integer, WeakReference<RelativeLayout>> viewCache;

    /**
     * Null until onActivityCreated and again after onDestroyView; onResume registers it only when
     * non-null.
     */
    private StatusObserver statusObserver;

    /**
     * Id given to isAd container rows; the adapter compares view ids against it to keep ad rows
     * and normal rows apart.
     */
    static int AD_VIEW_ID = 1;

    /**
     * Get key string of page name, which is used for analytics logging.
     * 
     * @return page name
     */
    protected abstract String getPageName();

    /**
     * Create loader by page number.
     * 
     * @param page
     *            page number
     * @return The data loader
     */
    protected abstract Loader<List<AppListItemProto.AppListItem>> createLoader(int page);

    /**
     * Page count reported through the adapter's getPageCount.
     */
    protected abstract int getItemCount();

    @Override
    protected final void loadPage(int page) {
    }

    /**
     * Read once by the adapter constructor; 2 selects the ranked global-hot rows.
     */
    protected abstract int getDefaultViewType();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewCache == null) {
            viewCache = new HashMap<Integer, WeakReference<RelativeLayout>>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.app_list, container, false);
        adContainer = (LinearLayout) view.findViewById(R.id.adView);
        // A banner AdViewLayout fills the adView container. onDestroyView removes it.
        AdViewLayout adView = new AdViewLayout(getActivity(), "YOUR_AD_APP_ID");
        adContainer.addView(adView);
        getArguments();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ListView listView = getListView();

        // A blank, non-clickable header is added before any subclass header.
        View headerView = new View(getActivity());
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerView.setClickable(false);
        headerView.setOnClickListener(null);
        headerView.setBackgroundColor(getResources().getColor(R.color.background_default));
        listView.addHeaderView(headerView);
        View header = getHeaderView();
        if (null != header) {
            listView.addHeaderView(header);
        }
        listView.addFooterView(footerView);
        // Column count follows the current orientation, using AppManager's portrait and landscape
        // values; onResume and onConfigurationChanged reapply it.
        int numColumns = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? AppManager.gridColsPortrait : AppManager.gridColsLandscape;
        if (adapter == null) {
            adapter = new AppListAdapter3(this, getActivity(), numColumns, new ListLoadStateListener(this));
            adapter.setPadding(getResources().getDimensionPixelSize(R.dimen.list_item_margin));
        }
        setListAdapter(adapter);
        // The adapter doubles as the list's scroll listener.
        listView.setOnScrollListener(adapter);

        // The status observer is created here but registered only in onResume, which runs after
        // onActivityCreated.
        adapter.setOnItemClickListener(new ListItemClickListener(this));

        // setup observer
        statusObserver = new StatusObserver(this);
    }

    /**
     * Optional extra header added below the blank one; null adds nothing.
     */
    protected View getHeaderView() {
        return null;
    }

    /**
     * Optional suffix for analytics labels; null or empty means no suffix.
     */
    protected String getSuffix() {
        return null;
    }

    /**
     * Dispatches on the same statusMap codes that bindView uses to draw the icon. Codes 100, 130,
     * 190, 210, 300 and 800 cancel the package's downloads only when flag is 1. Code 500 starts an
     * update download; 180 and 220 restart; 200 installs; 140 reports; 600 launches by pkgName, or
     * by item id when pkgName is empty. Every path except the missing-services return ends by
     * refreshing the adapter.
     */
    public final void handleStatusClick(AppListItemProto.AppListItem item, int position, boolean needDownload,
            int flag) {
        Integer status = AppsStatusProvider.statusMap.get(item.getId());
        switch (status == null ? -1 : status) {
        case 100:
        case 130:
        case 190:
        case 210:
        case 300:
        case 800:
            if (flag == 1) {
                AppDownloader.cancelDownloadsByPackage(getActivity(), item.getId());
            }
            break;
        case 500:
            startDownload(item, true, position, flag);
            onItemUpdate(item, position);
            break;
        case 180:
            AppDownloader.restartDownloadsByPackage(getActivity(), item.getId());
            break;
        case 200:
            actionBarHelper.installDownloadedApp(item.getId());
            break;
        case 220:
            AppDownloader.restartDownloadsByPackage(getActivity(), item.getId());
            break;
        case 140:
            item.getName();
            actionBarHelper.reportDownload(item.getId(), -1);
            break;
        case 600:
            actionBarHelper.launchApp(TextUtils.isEmpty(item.getPkgName()) ? item.getId() : item.getPkgName());
            break;
        default:
            if (item.getLiteDownloadURL() != null && item.getLiteDownloadURL().length() != 0) {
                // lite downloads need the Google services framework
                if (!BeldaViaUtils.isPackageInstalled(getActivity(), "com.google.android.gsf")) {
                    BeldaViaUtils.showOptionsDialog(getActivity());
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(item.getLiteDownloadURL()));
                startActivity(intent);
            } else {
                // When needDownload is true (from ConfirmCallback), the download starts at once.
                // When false, checkRequirements runs first with DownloadCallback2, whose onCancel
                // then starts the download.
                if (needDownload) {
                    startDownload(item, false, position, flag);
                } else {
                    BeldaViaUtils.checkRequirements(getActivity(), new DownloadCallback2(
                            AppListFragment3.this, item, position, flag),
                            item.getMinSdkVersion(), item.getBrand(),
                            item.getNeedGS(), item.getName());
                }
                onItemAction(item, position);
            }
            break;
        }
        // update all
        adapter.notifyDataSetChanged();
    }

    /**
     * Free items go through storage, root and network checks; any other item opens its details
     * page. If checkRootOnce returns true, the method stops and ConfirmCallback later re-enters
     * handleStatusClick. Otherwise the parsed APK size goes to checkMobileNetworkAndRun, whose
     * SizeCheckCallback starts the download. When storage is short, nothing further happens here.
     */
    void startDownload(AppListItemProto.AppListItem item, boolean update, int position, int option) {
        if (BeldaViaUtils.isFreeItem(item)) {
            if (actionBarHelper.checkStorageSpaceFor(item.getApkSize())) {
                if (BeldaViaUtils.checkRootOnce(getActivity(), new ConfirmCallback(
                        AppListFragment3.this, item, position, option))) {
                    return;
                } else {
                    // get ready for download
                    long size = BeldaViaUtils.parseSizeString(item.getApkSize());
                    BeldaViaUtils.checkMobileNetworkAndRun(getActivity(), size, new SizeCheckCallback(
                            AppListFragment3.this, update, item, position));
                }
            }
        } else {
            // not download, show details instead
            showDetails(item, position, item.getName() + (getSuffix() == null ? "" : getSuffix()));
        }
    }

    /**
     * Called after a download has been requested for an item. The default
     * implementation does nothing.
     * 
     * @param item
     *            list entry
     * @param position
     *            list entry position
     */
    protected void onItemAction(AppListItemProto.AppListItem item, int position) {
    }

    /**
     * Hook run after an update download starts from status 500; it does nothing by default.
     */
    protected void onItemUpdate(AppListItemProto.AppListItem item, int position) {
    }

    /**
     * Hook run by ListItemClickListener after the details page opens.
     */
    protected void onItemClick(AppListItemProto.AppListItem item, int position) {
    }

    /**
     * Key passed to errorMessageFor to build getErrorMessage's text.
     */
    protected abstract int getTitleKey();

    @Override
    public final String getErrorMessage() {
        return errorMessageFor(getTitleKey());
    }

    /**
     * The analytics action is the 1-based position, so position 4 logs "5-app details".
     */
    protected void showDetails(AppListItemProto.AppListItem item, int position, String eventLabel) {
        BeldaViaUtils.logAndOpenAppDetails(getActivity(), item, getPageName(), (position + 1) + "-app details",
                eventLabel);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The column count is reapplied in case the orientation changed while paused.
        if (adapter != null) {
            int numColumns = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? AppManager.gridColsPortrait : AppManager.gridColsLandscape;
            adapter.setColumnCount(numColumns);
            adapter.notifyDataSetChanged();
        }

        // register observer
        if (statusObserver != null) {
            // Unregistering before registering keeps the observer from being registered twice
            // across repeated resumes.
            getActivity().getContentResolver().unregisterContentObserver(statusObserver);
            getActivity().getContentResolver().registerContentObserver(
                    AppsStatusProvider.getContentUri(getActivity()), true, statusObserver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adContainer!=null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        
        // The observer is nulled here, so onResume will not register it again until
        // onActivityCreated builds a new one.
        if (statusObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(statusObserver);
            statusObserver = null;
        }
        if (viewCache != null)
            viewCache.clear();
    }

    @Override
    protected final void onReload() {
        if (adapter != null) {
            adapter.reloadCurrentPage();
        }
    }

    /**
     * Ignored while detached or before the adapter exists.
     */
    protected final void setItems(List<AppListItemProto.AppListItem> items) {
        if (isAdded() && adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape uses the portrait column count.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adapter.setColumnCount(AppManager.gridColsLandscape);
        } else {
            adapter.setColumnCount(AppManager.gridColsPortrait);
        }
        adapter.notifyDataSetChanged();
    }
}
