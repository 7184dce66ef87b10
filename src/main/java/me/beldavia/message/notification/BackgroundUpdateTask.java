/*
 * Either restarts paused background downloads or, when none are pending, starts one update
 * download. It first queries AppsStatusProvider for background_update rows with status 100 or 130,
 * then restarts downloads for each row at status 130. If that query is null or empty, it walks
 * apps with open_times above zero, most opened first, starts the first that qualifies and stops.
 * Both cursors are closed in the finally block on every return path.
 */
package me.beldavia.message.notification;

import android.content.Context;
import android.database.Cursor;

import me.om.ax.BeldaViaApplication;
import me.om.app.base.AppActions;
import me.myapps.AppsStatusProvider;
import me.beldavia.message.MessageTask;
import me.beldavia.utility.AppDownloader;

/**
 * Resumes paused background updates, or else starts the update of the most
 * opened app that has one pending.
 */
public final class BackgroundUpdateTask extends MessageTask {

    private Context context = null;

    public BackgroundUpdateTask(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        Cursor cursor = context.getContentResolver().query(
                AppsStatusProvider.getContentUri(context), AppDownloader.appColumns,
                "background_update= '1' and (status = '100' or status ='130')", null, null);
        Cursor cursorFav = null;
        try {
            if (cursor == null || cursor.getCount() <= 0) {
                cursorFav = context.getContentResolver().query(
                        AppsStatusProvider.getContentUri(context), AppDownloader.appColumns, "open_times > 0 ", null, "open_times DESC");
                if (cursorFav != null) {
                    while (cursorFav.moveToNext()) {
                        // Column positions index AppDownloader.appColumns and depend on its order;
                        // reordering that array changes which values are read here.
                        String appName = cursorFav.getString(1);
                        String packageName = cursorFav.getString(6);
                        String appDownloadingUrl = cursorFav.getString(12);
                        String appIconUrl = cursorFav.getString(8);
                        String apkMd5 = cursorFav.getString(16);
                        int appFileSize = cursorFav.getInt(15);
                        String path = cursorFav.getString(13);
                        int appStatus = cursorFav.getInt(7);
                        int installedVersionCode = cursorFav.getInt(27);
                        int newVersionCode = cursorFav.getInt(15);
                        int lastUpdatedIgnoredVersionCode = cursorFav.getInt(22);
                        long updateApkSize = cursorFav.getLong(21);
                        String storageId = cursorFav.getString(29);
                        String fileType = cursorFav.getString(30);
                        // An app qualifies when its status is 500 and its stored update version is
                        // newer than the installed one and differs from the ignored one. The
                        // update APK must also be at most 50 * 1024 * 1024 = 52,428,800 bytes.
                        // E.g. a 60 MB update is passed over and the next most opened app is
                        // tried.
                        if (appStatus == 500 &&
                                installedVersionCode < newVersionCode
                                && lastUpdatedIgnoredVersionCode != newVersionCode &&
                                updateApkSize <= 50 * 1024 * 1024) {
                            /**
                             * download/resume the app
                             */
                            AppActions.create(context).downloadAppWithDefaults(appName, packageName, appDownloadingUrl,
                                    appIconUrl, apkMd5, appFileSize, path, true, true, storageId, fileType);
                            // After starting the download the package is marked in
                            // BeldaViaApplication.flags and the loop ends, so at most one download
                            // starts per call.
                            BeldaViaApplication.flags.put(packageName, true);
                            break;
                        }
                    }
                    return;
                }
                return;
            }
            while (cursor.moveToNext()) {
                int background_update = cursor.getInt(26);
                int status = cursor.getInt(7);
                String packageName = cursor.getString(6);
                if (background_update == 1) {
                    switch (status) {
                    case 130:
                        AppDownloader.restartDownloadsByPackage(context, packageName);
                        break;
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursorFav != null) {
                cursorFav.close();
            }
        }

    }
}
