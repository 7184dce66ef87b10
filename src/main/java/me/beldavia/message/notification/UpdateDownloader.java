/*
 * Background task that starts a sync, then makes sure a download of the newer build is pending
 * when the stored upgrade info asks for one. It runs only on Wi-Fi, or anywhere when the upgrade's
 * checked flag is set. The id of that download lives in the BELDAVIA preferences under
 * SELF_UPDATE_DOWNLOAD_ID, where 0 means none. startDownload writes the new id there and
 * cancelDownload resets it to 0. execute compares the installed version code with upgrade.count,
 * and with the version recorded by the apps-status provider for the stored download id, to decide
 * whether to cancel, restart or leave the download alone.
 */
package me.beldavia.message.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import me.om.app.base.AppActions;
import me.myapps.AppsStatusProvider;
import me.om.ax.service.SyncService;
import me.beldavia.message.MessageTask;
import me.beldavia.model.SearchRequest;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.ConfigManager;
import me.beldavia.utility.BeldaViaUtils;

public final class UpdateDownloader extends MessageTask {

    private Context context;
    private AppActions manager;

    public UpdateDownloader (Context context) {

        this.context = context;
        // The field is always null in a fresh instance, so this always creates the action manager.
        if (manager == null) {
            manager = AppActions.create(context);
        }
    }

    /**
     * Static, so all instances share it; each startDownload call overwrites it before the download
     * starts.
     */
    public static String downloadReferrer;

    @Override
    public final void execute() {

        SyncService.startSync(context, false);

        Context ctx = context;
        ConfigManager configmgr = ConfigManager.getInstance(ctx);
        SearchRequest upgrade = configmgr.getUpgradeInfo();

        if (upgrade == null || TextUtils.isEmpty(upgrade.url)) {
            return;
        }

        // Despite the name, this is also true off Wi-Fi when upgrade.checked is set.
        final boolean isOnWifi = upgrade.checked || BeldaViaUtils.isWifi(ctx);
        if (!isOnWifi) {
            return;
        }

        SharedPreferences sharedPrefs = ctx.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
        SharedPreferences.Editor performance = sharedPrefs.edit();

        // 0 is the default when no download id has been stored yet.
        int downloadId = sharedPrefs.getInt("SELF_UPDATE_DOWNLOAD_ID", 0);
        // check version, download only if needed
        if (BeldaViaUtils.getVersionCode(ctx) >= upgrade.count) {

            // already upgraded, drop any pending download
            cancelDownload(ctx, performance, downloadId);
            return;
        } else {

            // The stored id is placed in the filter as a quoted string; with no stored id this
            // becomes appdownloadingid= '0'.
            String where = "appdownloadingid= '" + downloadId + "'";
            Cursor c = context.getContentResolver().query(AppsStatusProvider.getContentUri(context),
                                                          new String[] { "status",
                                                                         "versioncode" },
                                                          where, null, null);

            // A row whose version is already at or above upgrade.count leaves that download
            // running. No row means no known download, so a fresh one starts.
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {

                // Column 1 is versioncode, following the projection order status, versioncode.
                int versionCode = c.getInt(1);

                if (versionCode < upgrade.count) {
                    // pending download is an older version
                    cancelDownload(ctx, performance, downloadId);
                    startDownload(ctx, upgrade, performance, true);
                }
            } else {
                startDownload(ctx, upgrade, performance, true);
            }

            if (c != null) {
                c.close();
            }
        }
    }

    public static void startDownload(Context ctx, SearchRequest upgrade, SharedPreferences.Editor performance, boolean isOnWifi) {

        downloadReferrer = "pkg://" + ctx.getPackageName() + "?density=480";
        Uri uri = Uri.parse(upgrade.url);
        // The file name is the URL's last path segment, and upgrade.count is passed as the
        // version.
        long downloadId = AppDownloader.startDownloadWithOptions(ctx, uri.toString(), uri.getLastPathSegment(),
                                                                 AppDownloader.isMobileNetworkAllowed(ctx),
                                                                 isOnWifi, upgrade.title, upgrade.count, downloadReferrer);
        // The long id is cast to int before storing, and commit writes it synchronously.
        performance.putInt("SELF_UPDATE_DOWNLOAD_ID", (int) downloadId).commit();
    }

    public static void cancelDownload(Context ctx, SharedPreferences.Editor performance, int downloadId) {

        AppDownloader.cancelDownloadById(ctx, downloadId);
        // Resets the stored id so later runs treat no download as pending.
        performance.putInt("SELF_UPDATE_DOWNLOAD_ID", 0).commit();
    }
}
