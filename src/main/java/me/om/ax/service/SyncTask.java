/*
 * Timer task that shows at most one notification per run, using checks and display methods from
 * SyncService. When SyncService reports a two-day period, it tries three options in order: a
 * common-app notification, an updates notification, and a report of APK size on external storage.
 * Outside that period it only shows the updates notification, and only if isNotificationDue passes
 * with 24.
 */
package me.om.ax.service;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;

import me.beldavia.model.AppUpdateInfo;
import me.beldavia.utility.BeldaViaUtils;

final class SyncTask extends TimerTask {

    public SyncTask(Context context, AppUpdateInfo aboutSyncGetDateInfo, List<AppUpdateInfo> allUploadList) {
        this.context = context;
        this.item    = aboutSyncGetDateInfo;
        this.items   = allUploadList;
    }

    Context context;
    AppUpdateInfo item = null;
    List<AppUpdateInfo>items = null;
    /**
     * Kept across runs of this task object; only the external-storage scan below changes it.
     */
    int showSize = 0;
    @Override
    public void run() {

        if(SyncService.isTwoDayPeriod()) {
            // The branches are exclusive, so a due common-app notification blocks both the updates
            // and the APK-size checks on this run.
            if(item != null && SyncService.isNotificationDue(context, 6) && !SyncService.isCommonAppNotified(context)) {
                SyncService.showCommonAppNotification(context, item);
            }
            else if(items != null && items.size() > 0 && SyncService.isNotificationDue(context, 6)) {
                SyncService.showUpdatesNotification(context, items);
            }
            else if((items == null || items.size() == 0) && !SyncService.isApkCleanNotified(context) &&
                    SyncService.shouldReportApkSize(context)) {

                // Without external storage the scan is skipped and showSize keeps its previous
                // value, which is 0 on a fresh task.
                File externalStorageDirectory;
                if(BeldaViaUtils.isExternalStorageAvailable()) {
                    externalStorageDirectory = Environment.getExternalStorageDirectory();
                } else {
                    externalStorageDirectory = null;
                }
                if(externalStorageDirectory != null) {
                    // top-level folders left out of the size scan
                    HashMap<String, String> skippedDirs = new HashMap<String, String>();
                    skippedDirs.put("Android", "");
                    skippedDirs.put("DCIM", "");
                    skippedDirs.put("Movies", "");
                    skippedDirs.put("Music", "");
                    skippedDirs.put("Pictures", "");
                    skippedDirs.put("Ringtones", "");
                    long totalSize = SyncService.getApkTotalSize(context, externalStorageDirectory, skippedDirs);
                    Log.d("SyncService", "============getApkTotalSize totalSize : " + totalSize + "=============");
                    // size in MB
                    showSize = totalSize == 0L ? 0 : (int) (totalSize / 1024L / 1024L);
                    Log.d("SyncService", "============getApkTotalSize showSize : " + showSize + "=============");
                }
                // The threshold is 50 MB after integer division: 52,428,800 bytes gives 50 and
                // notifies, while 52,428,799 bytes gives 49 and does not.
                if(showSize >= 50) {
                    SyncService.showApkCleanNotification(context, showSize);
                }
            }

        }
        else if(items != null && items.size() > 0 && SyncService.isNotificationDue(context, 24)) {
            SyncService.showUpdatesNotification(context, items);
        }
    }
}
