/*
 * Builds the settings screen as one flat list of SettingItem rows, with the group headers as rows
 * too, and gives it to a SettingsAdapter. onActivityCreated reads each row's starting state from
 * shared preferences or helper checks, and attaches a binder that runs when the row is used. Some
 * rows are added only when isDoEvilEnabled is true. The binders call the static helpers here,
 * which write preferences, refresh the adapter, show progress dialogs and start background tasks.
 * The helpers use adapter and the dialog fields, so they expect onActivityCreated to have run.
 */
package me.om.app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.SearchRecentSuggestions;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.om.ax.R;
import me.om.app.base.AppManager;
import me.om.app.base.BaseListFragment;
import me.myapps.AppsStatusProvider;
import me.om.ax.search.BeldaViaSuggestionProvider;
import me.beldavia.android.download.Helpers;
import me.beldavia.model.SettingItem;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

public class SettingsFragment extends BaseListFragment {

    /**
     * Set at the end of onActivityCreated and null until then; saveSwitch and saveInvertedSwitch
     * call notifyDataSetChanged on it.
     */
    SettingsAdapter adapter;
    /**
     * A new one is made on each clearCache call, while loadingDialog is made once and reused.
     * onDestroy dismisses both.
     */
    ProgressDialog clearProgressDialog;
    ProgressDialog loadingDialog;

    /**
     * Clears all saved recent-search queries under BeldaViaSuggestionProvider's authority and then
     * shows a confirmation toast. Mode 1 is SearchRecentSuggestions.DATABASE_MODE_QUERIES.
     */
    static void clearSearchHistory(SettingsFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        fragment.getActivity();
        String authority = BeldaViaSuggestionProvider.getAuthority();
        new SearchRecentSuggestions(activity, authority, 1).clearHistory();
        Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.Is_Delet_All_History),
                Toast.LENGTH_SHORT).show();
    }

    // Shows a blocking dialog while the root permission is requested for the switch
    static void requestRootSwitch(SettingsFragment fragment, SwitchCompat switchBtn, SettingItem item) {
        // The dialog is built on first use and reused after that; setCancelable(false) stops the
        // back key from closing it.
        if (fragment.loadingDialog == null) {
            FragmentActivity activity = fragment.getActivity();
            fragment.loadingDialog = new ProgressDialog(activity);
            fragment.loadingDialog.setMessage("Access root permission...");
            fragment.loadingDialog.setIndeterminate(true);
            fragment.loadingDialog.setCancelable(false);
        }
        // The dialog appears before SwitchStateTask starts; the switch is the task's only
        // parameter.
        fragment.loadingDialog.show();
        fragment.getActivity();
        (new SwitchStateTask(fragment, item)).executeInParallel(new SwitchCompat[] { switchBtn });
    }

    // Stores the value, but the item shows the opposite state
    static void saveInvertedSwitch(SettingsFragment fragment, SettingItem item, Boolean checked) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit();
        editor.putBoolean(item.key, checked);
        // commit writes synchronously, so the value is stored before the row changes. Example:
        // checked true stores true and shows the row unchecked.
        editor.commit();
        item.checked = !checked;
        fragment.adapter.notifyDataSetChanged();
    }

    static void clearCache(SettingsFragment fragment) {
        // A new dialog each time: the back key can cancel it, a touch outside cannot.
        // ClearCacheTask then runs in parallel with no parameters.
        fragment.clearProgressDialog = new ProgressDialog(fragment.getActivity());
        fragment.clearProgressDialog.setMessage(fragment.getString(R.string.clearing));
        fragment.clearProgressDialog.setCanceledOnTouchOutside(false);
        fragment.clearProgressDialog.setCancelable(true);
        fragment.clearProgressDialog.show();
        new ClearCacheTask(fragment).executeInParallel(new Void[0]);
    }

    static void saveSwitch(SettingsFragment fragment, SettingItem item, Boolean checked) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit();
        editor.putBoolean(item.key, checked);
        editor.commit();
        // Same write as saveInvertedSwitch, but here the row matches the stored value: checked
        // false stores false and unchecks the row.
        item.checked = checked;
        fragment.adapter.notifyDataSetChanged();
    }

    static void cancelBackgroundDownloads(SettingsFragment fragment) {
        Cursor c = null;
        try {
            // Selects the download id of each row that has background_update '1' and status '100'
            // or '130', then cancels each one through AppDownloader. The id is read as an int and
            // widened to long.
            c = fragment.getActivity().getContentResolver().query(AppsStatusProvider.getContentUri(fragment.getActivity()),
                    new String[] { "appdownloadingid"}, "background_update = '1' AND (status = '100' or status = '130') ", null, null);
            while (c.moveToNext()) {
                int id = c.getInt(0);
                AppDownloader.cancelDownloadById((Context) fragment.getActivity(), (long) id);
            }
        } finally {
            // The cursor is closed in finally, even when a cancel throws.
            if (c != null) {
                c.close();
            }
        }
    }

    static boolean isRootGranted() {
        // Reports only whether BeldaViaUtils finds an su binary.
        return BeldaViaUtils.hasSuBinary();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the settings view once per creation. setHasOptionsMenu lets onCreateOptionsMenu be
        // called for this fragment.
        AnalyticsLogger.trackView(getActivity(), "settings");
        
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; the rows are filled in later by onActivityCreated.
        View view = inflater.inflate(R.layout.setting_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        FragmentActivity activity = getActivity();
        Context ctx = getActivity();
        List<SettingItem> list = new ArrayList<SettingItem>();
        
        // Every switch reads the default shared preferences, the same store that saveSwitch and
        // saveInvertedSwitch write to, except the saved-data size read further down.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // When this is false, the mobile-network, data-limit, download-group and root rows are not
        // added at all.
        boolean doEvil = BeldaViaUtils.isDoEvilEnabled(getActivity());

        // Each row is built the same way: title and summary from resources, then key and checked
        // for switches, then a binder. Rows without switchable set carry only text and a binder.
        SettingItem autoUpdate = new SettingItem();
        autoUpdate.title = this.getString(R.string.setting_auto_update);
        autoUpdate.summary = this.getString(R.string.setting_auto_update_hint);
        autoUpdate.switchable = true;
        autoUpdate.key = "AUTO_UPDATE_CLIENT";
        autoUpdate.checked = prefs.getBoolean(autoUpdate.key, false);
        autoUpdate.binder = new SettingsAutoUpgradeListener(this, autoUpdate);
        
        SettingItem deletHistoryItem=new SettingItem();
        deletHistoryItem.title = this.getString(R.string.Delet_History);
        deletHistoryItem.summary =this.getString(R.string.Promptly_Delet_History);
        deletHistoryItem.binder = new ClearSearchHistoryListener(this);

        SettingItem clearCatch=new SettingItem();
        clearCatch.title = this.getString(R.string.clear_catch_title);
        clearCatch.summary =this.getString(R.string.clear_catch);
        clearCatch.binder=new ClearCacheListener(this);

        SettingItem resetItem = new SettingItem();
        resetItem.title = this.getString(R.string.reset_title);
        resetItem.summary = this.getString(R.string.reset_summary);
        resetItem.binder = new ClearAppDataListener(this, ctx);

        //mobile network switch
        SettingItem setNetWork = new SettingItem();
        setNetWork.title = this.getString(R.string.setting_mobile_network_title);
        setNetWork.summary = this.getString(R.string.setting_mobile_network_summary);
        setNetWork.switchable = true;
        setNetWork.key = "download_setting_mobile_network_allow";
        // The row shows the opposite of the stored flag: a missing key reads false, so the switch
        // starts checked.
        boolean mobileState=!prefs.getBoolean(setNetWork.key, false);
        setNetWork.checked = mobileState;
        setNetWork.binder=new NetworkLimitSwitchListener(this, setNetWork);

        // Max download
        SettingItem maxDownload = new SettingItem();
        String[] maxDownloads = new String[] { "1", "2", "3"};
        maxDownload.title = this.getString(R.string.setting_download_title);
        // The stored index plus one is the number shown. The default index 2 shows 3 with the
        // plural string; index 0 shows 1 with the singular string.
        int maxDowdnloadIndex = prefs.getInt("max_download_setting_index", 2)+1;
        maxDownload.summary =maxDowdnloadIndex>1?this.getString(R.string.setting_download_summary_multiple, maxDowdnloadIndex): this
                .getString(R.string.setting_download_summary, maxDowdnloadIndex);
        maxDownload.binder=new MaxDownloadDialogListener(this, ctx, maxDownloads, prefs, maxDownload);

       //save Apk after install switch
        SettingItem delApkAfterInstall = new SettingItem();
        delApkAfterInstall.title = this.getString(R.string.delete_apk_after_installed_title);
        delApkAfterInstall.switchable = true;
        delApkAfterInstall.key = "delete_apk_after_installed";
        // Defaults to true when the key is missing. The summary follows the state: checked shows
        // save_apk_after_installed, unchecked shows delete_apk_after_installed.
        delApkAfterInstall.checked=prefs.getBoolean("delete_apk_after_installed", true);
        delApkAfterInstall.summary=delApkAfterInstall.checked?this.getString(R.string.save_apk_after_installed):this.getString(R.string.delete_apk_after_installed);
        delApkAfterInstall.binder=new SaveApkSwitchListener(this, delApkAfterInstall);
        
        //show download notify switch
        SettingItem showDownloadNotifyView=new SettingItem();
        String[] showDownloadNotifyNames=getResources().getStringArray(R.array.notification_switches);
        String[] showDownloadNotifyKeys=getResources().getStringArray(R.array.key_notification_switches);
        // Reads exactly six flags, each defaulting to true, so key_notification_switches must have
        // at least six entries or this line throws ArrayIndexOutOfBoundsException.
        boolean[] showDownloadNofityStates=new boolean[]{prefs.getBoolean(showDownloadNotifyKeys[0], true),prefs.getBoolean(showDownloadNotifyKeys[1], true),prefs.getBoolean(showDownloadNotifyKeys[2], true),prefs.getBoolean(showDownloadNotifyKeys[3], true),prefs.getBoolean(showDownloadNotifyKeys[4], true),prefs.getBoolean(showDownloadNotifyKeys[5], true)};
        showDownloadNotifyView.title=this.getString(R.string.setting_notification_switches);
        showDownloadNotifyView.summary=this.getString(R.string.setting_notification_summary);
        showDownloadNotifyView.binder=new NotifyOptionsListener(this, ctx, showDownloadNotifyNames, showDownloadNofityStates, prefs, showDownloadNotifyKeys);


        //ShowScreenshots Switch
        SettingItem showScreenshotsView=new SettingItem();
        showScreenshotsView.title=this.getString(R.string.load_pic_by_hand);
        showScreenshotsView.summary=null;
        showScreenshotsView.switchable = true;
        showScreenshotsView.key = "load_pic_by_hand";
        // Starts checked when the key is missing; this row has a null summary.
        showScreenshotsView.checked=prefs.getBoolean("load_pic_by_hand", true);
        showScreenshotsView.binder=new ShowScreenshotsSwitchListener(this, showScreenshotsView);

        SettingItem autoDownloadView=new SettingItem();
        autoDownloadView.title=this.getString(R.string.download_automatic_app);
        autoDownloadView.summary=this.getString(R.string.download_automatic_summary_app);
        autoDownloadView.switchable = true;
        autoDownloadView.key = "backgroundDownload";
        // Defaults to true. Its binder saves the new state and then cancels running background
        // downloads.
        autoDownloadView.checked=prefs.getBoolean("backgroundDownload", true);
        autoDownloadView.binder=new SettingsAutoDownloadListener(this, autoDownloadView);

        SettingItem saveDataWarWarned=new SettingItem();
        // Text-only row with no switch and no binder; its summary is the saved-data size worked
        // out below.
        saveDataWarWarned.switchable=false;
        saveDataWarWarned.title=this.getString(R.string.save_data_package);
        saveDataWarWarned.binder=null;
        // This byte count comes from the "BELDAVIA" preferences, not the default ones. The
        // default 0 shows "0KB". Integer division truncates: 500,000 bytes → 488 → "488KB".
        // 3,000,000 bytes → 2929 KB, so the MB branch gives 2.861 → "2.9MB".
        long saveDataWarWarsize=getActivity().getSharedPreferences("BELDAVIA",Context.MODE_PRIVATE).getLong("update_save_data", 0);
        DecimalFormat df = new DecimalFormat("#.0");
        // The GB branch takes whole KB and divides by 1024² as a double: 2,147,483,648 bytes gives
        // 2,097,152 KB, then 2.0, shown as "2.0GB". Each branch's value is at least 1.0, so the
        // "#.0" pattern never leaves out the leading digit.
        if((saveDataWarWarsize/1024)<1024){
            saveDataWarWarned.summary=saveDataWarWarsize/1024+"KB";
        }else if((saveDataWarWarsize/1024)<1024*1024){
            saveDataWarWarned.summary=df.format(saveDataWarWarsize/(1024.0*1024))+"MB";
        }else{
            saveDataWarWarned.summary=df.format(saveDataWarWarsize/1024/(1024.0*1024))+"GB";
        }

        // auto install
        SettingItem autoInstall = new SettingItem();
        autoInstall.title = this.getString(R.string.setting_auto_install);
        autoInstall.summary = this.getString(R.string.setting_auto_install_hint);
        autoInstall.switchable = true;
        autoInstall.key = "AUTO_INSTALL";
        // AUTO_INSTALL and AUTO_UNINSTALL both default to false, and both binders go through
        // requestRootSwitch.
        autoInstall.checked = prefs.getBoolean(autoInstall.key, false);
        autoInstall.binder = new SettingsAutoInstallListener(this, autoInstall);
      
        //auto uninstall
        SettingItem autoUninstall = new SettingItem();
        autoUninstall.title = this.getString(R.string.setting_auto_uninstall);
        autoUninstall.summary = this.getString(R.string.setting_auto_uninstall_hint);
        autoUninstall.switchable = true;
        autoUninstall.key = "AUTO_UNINSTALL";
        autoUninstall.checked = prefs.getBoolean(autoUninstall.key, false);
        autoUninstall.binder = new SettingsAutoUninstallListener(this, autoUninstall);
        
        // notification is show icon
        SettingItem notificationIcon=new SettingItem();
        notificationIcon.summary=this.getString(R.string.setting_notification_permanent_able_summary);
        notificationIcon.title = this.getString(R.string.setting_notification_permanent_able);
        notificationIcon.switchable = true;
        notificationIcon.key = "NOTIFICATION_PERMANENT_ABLE";
        // Defaults to false; turning it on or off shows or cancels the permanent notification.
        notificationIcon.checked = prefs.getBoolean(notificationIcon.key, false);
        notificationIcon.binder=new SettingsNotificationIconListener(this, notificationIcon);

        SettingItem shortcuts=new SettingItem();
        shortcuts.title=this.getString(R.string.setting_create_shortcuts);
        shortcuts.summary=this.getString(R.string.setting_create_shortcuts_summary);
        shortcuts.binder=new SettingsShortcutListener(this);

        SettingItem  downloadDataLimit=new SettingItem();
        final String[] donwloadDataLimits=this.getResources().getStringArray(R.array.download_data_limits);
        downloadDataLimit.title=this.getString(R.string.setting_download_data_limit);
        int limitIndex=prefs.getInt("download_limit_index", 0);
        // The stored index picks the summary text directly, so it must be a valid index into
        // download_data_limits; the default 0 shows the first entry. The same index goes to the
        // listener as its fallback choice.
        downloadDataLimit.summary=donwloadDataLimits[limitIndex];


        downloadDataLimit.binder=new SettingsDownloadLimitListener(this, ctx, donwloadDataLimits, prefs, limitIndex, downloadDataLimit);

        SettingItem downloadComplete=new SettingItem();
        downloadComplete.title=this.getString(R.string.setting_download_complete_notify);
        downloadComplete.summary=this.getString(R.string.setting_download_complete_notify_summary);
        downloadComplete.switchable = true;
        // This state comes from BeldaViaUtils, not from a key on the item.
        downloadComplete.checked = BeldaViaUtils.isShowDownloadNotify(ctx);
        downloadComplete.binder=new DownloadNotifySwitchListener(this, ctx, downloadComplete);

        // download folder
        SettingItem downloadFolder = new SettingItem();
        downloadFolder.title = this.getString(R.string.setting_download_dir);
        // destinationInSD reflects the saved choice and externalMounted the current state of the
        // media; both are read once, when the list is built.
        boolean destinationInSD = Helpers.isDownloadDestinationInSD(ctx);
        boolean externalMounted = Helpers.isExternalMediaMounted();
        ChoiceItem ciMobile = new ChoiceItem(this);
        ciMobile.title = this.getString(R.string.setting_download_dir_mobile);
        // The internal option shows the app's files directory; the SD option shows
        // beldavia_download under external storage.
        ciMobile.summary = ctx.getFilesDir().getPath();
        ChoiceItem ciSD = new ChoiceItem(this);
        ciSD.title = this.getString(R.string.setting_download_dir_sd);
        ciSD.summary = Environment.getExternalStorageDirectory().getPath() + "/beldavia_download";
        RadioChoiceAdapter radioChoiceAdapter = new RadioChoiceAdapter(this, ctx);
        radioChoiceAdapter.add(ciMobile);

        // The SD option is added only when media is mounted, so position 1 exists only then.
        if (externalMounted)
            radioChoiceAdapter.add(ciSD);

        // Position 1 is selected only when SD is both chosen and mounted. A saved SD choice with
        // no media mounted falls back to the internal label and position 0.
        if (destinationInSD && externalMounted) {
            downloadFolder.summary = this.getString(R.string.setting_download_dir_sd);
            radioChoiceAdapter.setSelectedPosition(1);
        } else {
            downloadFolder.summary = this.getString(R.string.setting_download_dir_mobile);
            radioChoiceAdapter.setSelectedPosition(0);
        }
        downloadFolder.binder=new DownloadDirDialogListener(this, ctx, radioChoiceAdapter, destinationInSD, externalMounted,downloadFolder);
        
        // about
        SettingItem about = new SettingItem();
        about.title = this.getString(R.string.setting_about_title);
        // versionName is appended directly after the summary text.
        about.summary = this.getString(R.string.setting_about_summary) + AppManager.versionName;
        about.binder = null;
        about.switchable = false;
        
        // Group headers set only group. The numbers in their variable names do not follow display
        // order; the list.add calls below decide the order.
        SettingItem group1 = new SettingItem();
        group1.group = this.getString(R.string.setting_group_title_data);
        
        SettingItem group2 = new SettingItem();
        group2.group = this.getString(R.string.setting_group_title_download);
        
        SettingItem group5 = new SettingItem();
        group5.group = this.getString(R.string.setting_group_title_clear);
        
        SettingItem group4 = new SettingItem();
        group4.group = this.getString(R.string.setting_group_title_system);
        
        SettingItem group3 = new SettingItem();
        group3.group = this.getString(R.string.setting_group3);
        
        SettingItem group6 = new SettingItem();
        group6.group = this.getString(R.string.setting_share_title);
        
        SettingItem group7 = new SettingItem();
        group7.group = this.getString(R.string.setting_about_group);
        
        // The order is data, then the download group (doEvil), clear, system, the root group
        // (doEvil) and about.
        list.add(group1);
        if (doEvil)
        	list.add(setNetWork);
        list.add(showScreenshotsView);
        if (doEvil)
            list.add(downloadDataLimit);
        list.add(autoDownloadView);
        list.add(saveDataWarWarned);
        
        if(doEvil){
            list.add(group2);
            list.add(downloadComplete);
            list.add(maxDownload);
            list.add(delApkAfterInstall);
            list.add(downloadFolder);
        }
        list.add(group5);
        list.add(clearCatch);
        list.add(deletHistoryItem);
        list.add(resetItem);
        
        list.add(group4);
        list.add(showDownloadNotifyView);
        list.add(notificationIcon);
        list.add(shortcuts);
        
        if (doEvil) {
            list.add(group3);
            // Without an su binary, the three root rows stay in the list but are marked disabled.
            boolean hasSuBin = BeldaViaUtils.hasSuBinary();
            if (!hasSuBin) {
                autoUpdate.disabled = true;
                autoInstall.disabled = true;
                autoUninstall.disabled = true;
            }
            list.add(autoUpdate);
            list.add(autoInstall);
            list.add(autoUninstall);
        }
        
        list.add(group7);
        list.add(about);
        // Built only after every row exists; from here on the static helpers can refresh it.
        adapter = new SettingsAdapter(this, activity, list);
        setListAdapter(adapter);
        
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        super.onCreateOptionsMenu(menu,inflater);
        // Removes menu_settings from the menu built for the host, so this screen does not offer
        // its own settings entry.
        menu.removeItem(R.id.menu_settings);
    }


    @Override
    public void onResume(){
        super.onResume();
        
        // Sets the action-bar title and redraws the rows from their current state. Sliding is
        // turned on for the refresh and is left off when this returns.
        this.setupActionBar(this.getString(R.string.setting));
        setSlidingEnabled(true);
        
        if (adapter != null)
        	adapter.notifyDataSetChanged();
        
        setSlidingEnabled(false);
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // loadingDialog is dismissed whenever it exists; clearProgressDialog only while it is
        // still showing.
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        if(clearProgressDialog!=null&&clearProgressDialog.isShowing()){
            clearProgressDialog.dismiss();
        }
        
    }


    @Override
    protected final void onReload() {

    }

    @Override
    protected final void loadPage(int page) {
    	
    }
}
