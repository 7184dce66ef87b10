package me.om.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.myapps.AppsStatusProvider;
import me.beldavia.request.ApiClient;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Base class for app list pages. Subclasses supply the loader, page type, column count and page
 * id. This class wires up the adapter, the ad banner and the download-status observer.
 */
public abstract class CrackAppListFragment extends BaseListFragment {
    protected CrackAppListAdapter adapter;
    protected LinearLayout adContainer;
    public int selectedIndex = -1;
    /**
     * Static, so one value is shared by every instance of every subclass.
     */
    protected static boolean loaded = false;

    private final int requestCode = 403;
    private final int errorCode = 404;

    protected abstract void onAction(int label, String category, String action);

    protected abstract void onEvent(int label, String category, String action);

    protected abstract Loader<List<AppListItemProto.AppListItem>> createLoader(int page);

    /**
     * Final and empty, so subclasses cannot page through loadPage. Reloads go through the adapter
     * instead, in onReload.
     */
    @Override
    protected final void loadPage(int page) {
        // no-op
    }

    protected abstract int getPageType();

    protected abstract int getPageCount();

    protected abstract int getPageId();

    protected void refreshOnResume() {
    }

    @Override
    public final String getErrorMessage() {
        return errorMessageFor(getPageId());
    }

    @Override
    protected final void onReload() {
        // Before onActivityCreated builds the adapter, a reload does nothing.
        if (adapter != null) {
            adapter.reloadCurrentPage();
        }
    }

    @Override
    protected final void showReloadLayout() {
        super.showReloadLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.crack_app_list, container, false);
        adContainer = (LinearLayout) rootView.findViewById(R.id.adView);
        AdViewLayout adViewLayout = new AdViewLayout(getActivity(), "YOUR_ADVIEW_APP_KEY");
        adContainer.addView(adViewLayout);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ListView listView = getListView();
        // Keep this before setAdapter: ListView on older Android releases throws if a footer is
        // added after the adapter is set.
        listView.addFooterView(footerView);
        // Two columns in landscape, one otherwise. The count only takes effect when the adapter is
        // first built, because an existing adapter is reused as is.
        int columns = 1;
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 2;
        }
        // The adapter field outlives the view, so a recreated view gets the same adapter with its
        // loaded data.
        if (adapter == null) {
            adapter = new CrackAppListAdapter(this, getActivity(), columns, new ListLoadStateListener(this));
            Resources res = getResources();
            int padding = (int) res.getDimension(R.dimen.ad_home_item_padding);
            adapter.setPadding(padding);
            adapter.setPaddings(0, padding, 0);
        }
        listView.setAdapter(adapter);
        listView.setOnScrollListener(adapter);
        listView.setOnScrollListener(adapter);
        adapter.setOnItemClickListener(new MainPageItemCallback(this));

        // Created here but registered only in onResume. It is unregistered in onPause and
        // unregistered and cleared in onDestroyView.
        statusObserver = new CrackAppStatusObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (statusObserver != null) {
            // notifyForDescendants is true, so changes to any URI below the status URI also reach
            // the observer.
            getActivity().getContentResolver().registerContentObserver(AppsStatusProvider.getContentUri(getActivity()), true, statusObserver);
            // Statuses may have changed while paused, when the observer was unregistered.
            statusObserver.onChange(false);
        }
        refreshOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (statusObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(statusObserver);
        }
    }

    private CrackAppStatusObserver statusObserver;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            ApiClient.init(getActivity());
        }

        // Setting the field to null keeps onResume from re-registering this observer until
        // onActivityCreated builds a new one.
        if (statusObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(statusObserver);
            statusObserver = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns five pixel sizes: 1, icon plus margin, margin, screen width, icon plus margin. With
     * a margin of 8, an icon of 48 and a width of 720, it returns {1, 56, 8, 720, 56}.
     */
    public static int[] computeItemSizes(Context context) {
        Resources res = context.getResources();
        int width = res.getDisplayMetrics().widthPixels;
        int pad = res.getDimensionPixelSize(R.dimen.home_item_manager_icon_margin);

        return new int[] {1,
                pad + res.getDimensionPixelSize(R.dimen.home_item_manager_icon),
                pad,
                width,
                pad + res.getDimensionPixelSize(R.dimen.home_item_manager_icon)};

    }

    /**
     * -1 means no position is pending. resetPendingPosition puts it back to -1.
     */
    int pendingPosition = -1;

    /**
     * Acts on the app's status from AppsStatusProvider.statusMap. An id missing from the map
     * counts as -1 and takes the default branch. The list is refreshed afterwards, except when the
     * lite-URL path returns early.
     */
    public final void handleAppStatusClick(AppListItemProto.AppListItem app, int position, boolean isCrack, int clickId) {
        Integer appStatus = AppsStatusProvider.statusMap.get(app.getId());
        final int status = appStatus == null ? -1 : appStatus;
        switch (status) {
            case 100:
            case 130:
            case 190:
            case 210:
            case 300:
            case 800:
                // For these statuses only clickId 1 cancels the download. Any other click id just
                // refreshes the list.
                if (clickId == 1) {
                    AppDownloader.cancelDownloadsByPackage(getActivity(), app.getId());
                }
                break;
            case 140:
                app.getName();
                actionBarHelper.reportDownload(app.getId(), -1);
                break;
            case 180:
                AppDownloader.restartDownloadsByPackage(getActivity(), app.getId());
                break;
            case 200:
                // install
                actionBarHelper.installDownloadedApp(app.getId());
                break;
            case 220:
                AppDownloader.restartDownloadsByPackage(getActivity(), app.getId());
                break;
            case 500:
                startAppInstall(app, true, position, clickId);
                break;
            case 600:
                // An empty package name falls back to the app id, the same rule updateStatusView
                // uses.
                String pkg = TextUtils.isEmpty(app.getPkgName()) ? app.getId() : app.getPkgName();
                actionBarHelper.launchApp(pkg);
                break;
            default: {
                // A non-empty lite download URL takes priority over the normal install path. It is
                // opened with ACTION_VIEW only when com.google.android.gsf is installed.
                if (app.getLiteDownloadURL() != null && app.getLiteDownloadURL().length() != 0) {
                    if (!BeldaViaUtils.isPackageInstalled(getActivity(), "com.google.android.gsf")) {
                        BeldaViaUtils.showOptionsDialog(getActivity());
                        // Returns before notifyDataSetChanged, so the list is not refreshed on
                        // this path.
                        return;
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(app.getLiteDownloadURL()));
                        startActivity(intent);
                    }
                    break;
                }
                // With isCrack set, checkRequirements is skipped and the install starts directly,
                // with false passed on as isCrack.
                if (isCrack)
                    startAppInstall(app, false, position, clickId);
                else {
                    BeldaViaUtils.checkRequirements(getActivity(),
                            new AppListItemTask(this, app, position, clickId),
                            app.getMinSdkVersion(), app.getBrand(), app.getNeedGS(), app.getName());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Free items need storage space for the APK size first, and then go through the root check or
     * the mobile-network check. Non-free items open the app details page instead.
     */
    void startAppInstall(AppListItemProto.AppListItem app, boolean isCrack, int position, int clickId) {
        if (BeldaViaUtils.isFreeItem(app)) {
            if (actionBarHelper.checkStorageSpaceFor(app.getApkSize())) {
                // A true result means the root check continues through CrackAppRootCheckCallback, so
                // nothing more runs here.
                if (BeldaViaUtils.checkRootOnce(getActivity(), new CrackAppRootCheckCallback(this, app, position, clickId))) {
                    return;
                } else {
                    long apkSize = BeldaViaUtils.parseSizeString(app.getApkSize());
                    BeldaViaUtils.checkMobileNetworkAndRun(getActivity(), apkSize, new CrackAppListInstallResultCallback(this, isCrack, app, position));
                }
            }
        } else {
            String suffix = "";
            String label = app.getName() + suffix;
            // position is 0-based, but the action is 1-based: position 0 gives "1-app details".
            BeldaViaUtils.logAndOpenAppDetails(getActivity(), app, null, (position + 1) + "-" + "app details", label);
        }
    }

    // Weighted mean of the one- to five-star counts, 0 when there are no ratings
    static float averageRating(int oneStar, int twoStars, int threeStars, int fourStars, int fiveStars) {
        int total = oneStar + twoStars + threeStars + fourStars + fiveStars;
        // The cast is applied to the weighted sum before dividing, so the fraction is kept. Counts
        // 1, 0, 0, 1, 1 give (1 + 4 + 5) / 3 ≈ 3.33.
        return total == 0 ? 0.0F
                : (float) (twoStars * 2 + oneStar + threeStars * 3 + fourStars * 4 + fiveStars * 5) / total;
    }

    /** A list item's download was requested: sets the shared loaded flag. */
    static void onInstallRequested() {
        loaded = true;
    }

    static void handlePackage(Context context, String packageName) {
        BeldaViaUtils.openAppDetails(context, packageName);
    }

    static void loadIcon(CrackAppListFragment fragment, String url, ImageView view) {
        // Skips the load when the fragment is not attached to an activity.
        if (fragment.isAdded()) {
            fragment.getImageLoader().a(url, view);
        }
    }

    static void loadIcon(CrackAppListFragment fragment, String url, ImageView view, int width, int height) {
        if (fragment.isAdded()) {
            new com.d.a.b.a.f(width, height);
            fragment.getImageLoader().a(url, view, width, height);
        }
    }

    // Shows the action icon and label of a list row for the app's current status
    static void updateStatusView(CrackAppListFragment fragment, ShareItemViewHolder holder, AppListItemProto.AppListItem app, int listMode) {
        if (fragment.isAdded()) {
            Integer appStatus = AppsStatusProvider.statusMap.get(app.getId());
            // A missing status counts as -1 and takes the default branch.
            switch (appStatus == null ? -1 : appStatus) {
                case 100:
                case 190:
                    // In listMode 1, the downloading and paused statuses show Update instead.
                    if (listMode == 1) {
                        holder.avatarImage.setImageResource(R.drawable.topic_btn_update);
                        if (holder.subtitleText != null) {
                            holder.subtitleText.setText(R.string.Update);
                            holder.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                            holder.subtitleText.setTextColor(fragment.getResources().getColor(R.color.app_list_status_yellow));
                        }
                        break;
                    }
                    holder.avatarImage.setImageResource(R.drawable.topic_btn_downloading);
                    if (holder.subtitleText != null) {
                        holder.subtitleText.setText(R.string.downloading);
                        holder.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                        holder.subtitleText.setTextColor(fragment.getResources().getColor(R.color.app_list_status_gray));
                    }
                    break;
                case 130:
                case 800:
                    if (listMode == 1) {
                        holder.avatarImage.setImageResource(R.drawable.topic_btn_update);
                        if (holder.subtitleText != null) {
                            holder.subtitleText.setText(R.string.Update);
                            holder.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                            holder.subtitleText.setTextColor(fragment.getResources().getColor(R.color.app_list_status_yellow));
                        }
                        break;
                    }
                    holder.avatarImage.setImageResource(R.drawable.topic_btn_downloading);
                    if (holder.subtitleText != null) {
                        holder.subtitleText.setText(R.string.paused);
                        holder.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        holder.subtitleText.setTextColor(fragment.getResources().getColor(R.color.app_list_status_gray));
                    }
                    break;
                case 140:
                    holder.avatarImage.setImageResource(R.drawable.topic_report_btn);
                    if (holder.subtitleText != null) {
                        holder.subtitleText.setText(R.string.report);
                        holder.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        holder.subtitleText.setTextColor(fragment.getResources().getColor(R.color.app_list_status_yellow));
                    }
                    break;
                case 180:
                case 220:
                    holder.avatarImage.setImageResource(R.drawable.topic_redownload_btn);
                    if (holder.subtitleText != null) {
                        holder.subtitleText.setText(R.string.retry);
                        holder.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        holder.subtitleText.setTextColor(fragment.getResources().getColor(R.color.app_list_status_yellow));
                    }
                    break;
                case 200:
                    holder.avatarImage.setImageResource(R.drawable.topic_btn_install);
                    if (holder.subtitleText != null) {
                        holder.subtitleText.setText(R.string.Install);
                        holder.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        holder.subtitleText.setTextColor(fragment.getResources().getColor(R.color.app_list_status_yellow));
                    }
                    break;
                case 210:
                    holder.avatarImage.setImageResource(R.drawable.topic_btn_installing);
                    if (holder.subtitleText != null) {
                        holder.subtitleText.setText(R.string.download_verifying);
                        holder.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                        holder.subtitleText.setTextColor(fragment.getResources().getColor(R.color.app_list_status_gray));
                    }
                    break;
                case 300:
                    holder.avatarImage.setImageResource(R.drawable.topic_btn_installing);
                    if (holder.subtitleText != null) {
                        holder.subtitleText.setText(R.string.installing);
                        holder.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                        holder.subtitleText.setTextColor(fragment.getResources().getColor(R.color.app_list_status_gray));
                    }
                    break;
                case 500:
                    holder.avatarImage.setImageResource(R.drawable.topic_btn_update);
                    if (holder.subtitleText != null) {
                        holder.subtitleText.setText(R.string.Update);
                        holder.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        holder.subtitleText.setTextColor(fragment.getResources().getColor(R.color.app_list_status_yellow));
                    }
                    break;
                case 600:
                    // Status 600 shows Open only when the package is installed with the matching
                    // signature. Otherwise the row looks the same as the default case.
                    if (BeldaViaUtils.isSignatureMatch(fragment.getActivity(),
                            TextUtils.isEmpty(app.getPkgName()) ? app.getId() : app.getPkgName(),
                            app.getSignature())) {
                        holder.avatarImage.setImageResource(R.drawable.topic_btn_open);
                        if (holder.subtitleText != null) {
                            holder.subtitleText.setText(R.string.Open);
                            holder.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                            holder.subtitleText.setTextColor(fragment.getResources().getColor(R.color.app_list_status_green));
                        }
                        break;
                    }
                    if (holder.subtitleText != null) {
                        holder.subtitleText.setText(BeldaViaUtils.getPaymentText(fragment.getActivity(), app.getMCoin()));
                        holder.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        holder.subtitleText.setTextColor(fragment.getResources().getColor(R.color.app_list_status_green));
                        // A non-empty lite download URL switches the icon to the download-type
                        // selector.
                        if (app.getLiteDownloadURL() != null && app.getLiteDownloadURL().length() != 0) {
                            holder.avatarImage.setImageResource(R.drawable.download_type_selector);
                            break;
                        }
                        holder.avatarImage.setImageResource(R.drawable.topic_btn_download);
                    }
                    break;
                default:
                    if (holder.subtitleText != null) {
                        holder.subtitleText.setText(BeldaViaUtils.getPaymentText(fragment.getActivity(), app.getMCoin()));
                        holder.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        holder.subtitleText.setTextColor(fragment.getResources().getColor(R.color.app_list_status_green));
                        if (app.getLiteDownloadURL() != null && app.getLiteDownloadURL().length() != 0) {
                            holder.avatarImage.setImageResource(R.drawable.download_type_selector);
                            break;
                        }
                        holder.avatarImage.setImageResource(R.drawable.topic_btn_download);
                    }
                    break;
            }
        }
    }

    /**
     * Entry point for callbacks; it always passes isCrack as false.
     */
    static void startInstall(CrackAppListFragment fragment, AppListItemProto.AppListItem app, int position, int clickId) {
        fragment.startAppInstall(app, false, position, clickId);
    }

    /**
     * Returns the new value, which is always -1.
     */
    static int resetPendingPosition(CrackAppListFragment fragment) {
        fragment.pendingPosition = -1;
        return -1;
    }

    static void doNothing() {
    }

}
