package me.om.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.om.ax.R;
import me.om.app.activity.MainActivity;
import me.om.app.base.AppActions;
import me.om.app.base.BaseListFragment;
import me.myapps.AppsStatusProvider;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonException;
import me.beldavia.json.JsonObject;
import me.beldavia.model.LocalApkInfo;
import me.beldavia.model.HomeNoNetworkListItem;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Offline home list showing known apps with buttons that reflect their download or install state,
 * plus an optional upgrade log.
 */
public class OfflineHomeFragment extends BaseListFragment {

    private OfflineListAdapter   adapter;
    String                       upgradeLog;

    // Sets the status icon and label of a row from the app's current download/install state.
    static void updateStatusView(OfflineHomeFragment fragment, DownloadViewHolder holder, LocalApkInfo apk, int type) {
        // Does nothing when the fragment is detached or the apk has no package name.
        // holder.installButton must be non-null; status may be absent.
        if (fragment.isAdded() && apk != null && apk.packageName != null) {
            // This item supplies the status lookup key and, in the default case, the coin text.
            AppListItemProto.AppListItem item = new AppListItemProto.AppListItem();
            item.setName(apk.appName);
            item.setId(apk.packageName);
            item.setIconURL(apk.remark);
            item.setVersion(apk.versionName);
            item.setVersionCode(apk.versionCode);
            Integer status = AppsStatusProvider.statusMap.get(item.getId());
            // An app missing from statusMap maps to -1 and gets the default download button with
            // its coin label.
            switch (status == null ? -1 : status) {
                // With type 1 these states show Update instead of the downloading label.
                case 100:
                case 190:
                    if (type == 1) {
                        holder.installButton.setImageResource(R.drawable.topic_btn_update);
                        if (holder.status != null) {
                            holder.status.setText(R.string.Update);
                            // The downloading, verifying and installing labels use 9sp, all others
                            // 14sp.
                            holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                            holder.status.setTextColor(fragment.getResources().getColor(R.color.app_list_status_yellow));
                        }
                        break;
                    }
                    holder.installButton.setImageResource(R.drawable.topic_btn_downloading);
                    if (holder.status != null) {
                        holder.status.setText(R.string.downloading);
                        holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                        holder.status.setTextColor(fragment.getResources().getColor(R.color.app_list_status_gray));
                    }
                    break;
                // As above, type 1 shows Update; otherwise the downloading icon is paired with the
                // paused label.
                case 130:
                case 800:
                    if (type == 1) {
                        holder.installButton.setImageResource(R.drawable.topic_btn_update);
                        if (holder.status != null) {
                            holder.status.setText(R.string.Update);
                            holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                            holder.status.setTextColor(fragment.getResources().getColor(R.color.app_list_status_yellow));
                        }
                        break;
                    }
                    holder.installButton.setImageResource(R.drawable.topic_btn_downloading);
                    if (holder.status != null) {
                        holder.status.setText(R.string.paused);
                        holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        holder.status.setTextColor(fragment.getResources().getColor(R.color.app_list_status_gray));
                    }
                    break;
                case 140:
                    holder.installButton.setImageResource(R.drawable.topic_report_btn);
                    if (holder.status != null) {
                        holder.status.setText(R.string.report);
                        holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        holder.status.setTextColor(fragment.getResources().getColor(R.color.app_list_status_yellow));
                    }
                    break;
                // Both states show the same retry button.
                case 180:
                case 220:
                    holder.installButton.setImageResource(R.drawable.topic_redownload_btn);
                    if (holder.status != null) {
                        holder.status.setText(R.string.retry);
                        holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        holder.status.setTextColor(fragment.getResources().getColor(R.color.app_list_status_yellow));
                    }
                    break;
                case 200:
                    holder.installButton.setImageResource(R.drawable.topic_btn_install);
                    if (holder.status != null) {
                        holder.status.setText(R.string.Install);
                        holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        holder.status.setTextColor(fragment.getResources().getColor(R.color.app_list_status_yellow));
                    }
                    break;
                // 210 and 300 share the installing icon but show different labels.
                case 210:
                    holder.installButton.setImageResource(R.drawable.topic_btn_installing);
                    if (holder.status != null) {
                        holder.status.setText(R.string.download_verifying);
                        holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                        holder.status.setTextColor(fragment.getResources().getColor(R.color.app_list_status_gray));
                    }
                    break;
                case 300:
                    holder.installButton.setImageResource(R.drawable.topic_btn_installing);
                    if (holder.status != null) {
                        holder.status.setText(R.string.installing);
                        holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                        holder.status.setTextColor(fragment.getResources().getColor(R.color.app_list_status_gray));
                    }
                    break;
                case 500:
                    holder.installButton.setImageResource(R.drawable.topic_btn_update);
                    if (holder.status != null) {
                        holder.status.setText(R.string.Update);
                        holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        holder.status.setTextColor(fragment.getResources().getColor(R.color.app_list_status_yellow));
                    }
                    break;
                case 600:
                    holder.installButton.setImageResource(R.drawable.topic_btn_open);
                    if (holder.status != null) {
                        holder.status.setText(R.string.Open);
                        holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        holder.status.setTextColor(fragment.getResources().getColor(R.color.app_list_status_green));
                    }
                    break;
                default:
                    holder.installButton.setImageResource(R.drawable.topic_btn_download);
                    if (holder.status != null) {
                        holder.status.setText(BeldaViaUtils.getPaymentText(fragment.getActivity(), item.getMCoin()));
                        holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        holder.status.setTextColor(fragment.getResources().getColor(R.color.app_list_status_green));
                    }
                    break;
            }
        }
    }

    /**
     * The view returned by super is discarded; this fragment always shows the no-network layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.home_list_no_network, container, false);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);        
        
        // The log is read again each time the activity is created, but an existing adapter keeps
        // the flag it was built with.
        boolean hasUpgradeLog = loadUpgradeLog();
        if (adapter == null) {
         adapter = new OfflineListAdapter(this, hasUpgradeLog);
        }
        setListAdapter(adapter);
    
    }

    @Override
    protected void onReload() {
    }
    
    @Override
    public void onResume() {
        // The activity must be a MainActivity; the action bar is made fully opaque on every
        // resume.
        super.onResume();
        ((MainActivity) getActivity()).setToolbarAlpha(1f);
    }

    @Override
    protected void loadPage(int page) {
    }

    /**
     * Acts by status: 600 launches the app, 200 installs the download and logs an event, 210 and
     * 300 cancel downloads only for requestCode 1. Any other status, or a package missing from
     * statusMap, does nothing. app must be non-null.
     */
    public static void handleAppAction(AppActions actions,  OfflineHomeFragment target, HomeNoNetworkListItem app, int requestCode) {
        if (AppsStatusProvider.statusMap != null && app.apkBean != null && app.apkBean.packageName != null) {
            Integer statusDetail = AppsStatusProvider.statusMap.get(app.apkBean.packageName);
            switch (statusDetail == null ? -1 : statusDetail) {
                case 600:
                    actions.launchApp(app.apkBean.packageName);
                    break;
                case 200:
                    actions.installDownloadedApp(app.apkBean.packageName);
                    // Category 1 is logged as "not_install", every other category as "update".
                    if (app.category == 1) {
                        AnalyticsLogger.trackEvent(target.getActivity(), "offline", "click_button", "not_install", 1L);
                    } else {
                        AnalyticsLogger.trackEvent(target.getActivity(), "offline", "click_button", "update", 1L);
                    }
                    break;
                case 210:
                case 300:
                    // Other request codes leave a verifying or installing app as it is.
                    if (requestCode == 1) {
                        AppDownloader.cancelDownloadsByPackage(target.getActivity(), app.apkBean.packageName);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns true and sets upgradeLog only when the stored config has an "upgrade" block whose
     * latestInterVersion equals this build's versionCode. On every false path upgradeLog keeps its
     * earlier value.
     */
    private boolean loadUpgradeLog() {
        // Needs an attached activity; getActivity() is used without a null check.
        SharedPreferences prefs = getActivity().getSharedPreferences("CONFIG_DETAILS", Context.MODE_PRIVATE);
        String configString = prefs.getString("CONFIG_DETAILS", null);
        if (TextUtils.isEmpty(configString)) {
            return false;
        }
        try {
            JsonObject config = new JsonObject(configString);
            JsonObject upgrade = config.optJsonObject("upgrade");
            if (upgrade == null) {
                return false;
            }
            int latestInterVersion = upgrade.getInt("latestInterVersion");
            try {
                PackageManager pm = getActivity().getPackageManager();
                PackageInfo pkgInfo = pm.getPackageInfo(getActivity().getPackageName(), 0);
                // A config for any other version, older or newer, shows no log.
                if (latestInterVersion != pkgInfo.versionCode) {
                    return false;
                }
                JsonArray upgradeLogArray = upgrade.getJsonArray("log");
                StringBuilder upgradeLogBuilder = new StringBuilder();
                // Entries are joined with no separator, so ["Fixes.", "New UI."] gives "Fixes.New
                // UI.".
                for (int i = 0; i < upgradeLogArray.length(); i++) {
                    upgradeLogBuilder.append(upgradeLogArray.get(i).toString());
                }
                upgradeLog = upgradeLogBuilder.toString();                
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } catch (JsonException e) {
            e.printStackTrace();
        }
        return false;
    }

}
