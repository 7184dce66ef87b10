/*
 * Confirm button of the self-update dialog. It looks up the stored self-update download in
 * AppsStatusProvider and chooses to install the finished file, restart the download or track its
 * progress. The flag n2 records whether the downloads screen opens after the dialog is dismissed.
 * Whichever branch runs, the cursor is closed and UPDATE_DIALOG_IS_UPDATED is set before
 * dismissal.
 */
package me.om.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import java.io.File;

import me.myapps.AppsStatusProvider;
import me.beldavia.message.notification.UpdateDownloader;
import me.beldavia.model.SearchRequest;

final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final SharedPreferences preferences;
    final SearchRequest updateInfo;

    UpdateDialogClickListener(final MainActivity activity, final SharedPreferences preferences, final SearchRequest updateInfo) {
        this.activity = activity;
        this.preferences = preferences;
        this.updateInfo = updateInfo;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // A missing SELF_UPDATE_DOWNLOAD_ID reads as 0 and goes into the selection like any other
        // id, for example appdownloadingid= '0'.
        final int int1 = this.preferences.getInt("SELF_UPDATE_DOWNLOAD_ID", 0);
        final String string = "appdownloadingid= '" + int1 + "'";
        // Columns come back in projection order: index 0 is path, 1 is background_update and 2 is
        // status, as read below.
        final Cursor query = this.activity.getContentResolver().query(AppsStatusProvider.getContentUri(this.activity), new String[]{"path", "background_update", "status"}, string, null,
                null);
        int n2;
        // Only the first matching row is read. A null cursor or an empty result counts as no
        // record.
        if (query != null && query.getCount() > 0) {
            query.moveToFirst();
            final String string2 = query.getString(0);
            final int int2 = query.getInt(1);
            final int int3 = query.getInt(2);
            // With status 200 and a controller, the stored file is installed if it still exists;
            // otherwise the old download is cancelled and updateInfo is passed to startSelfUpdate.
            // Neither case opens the downloads screen.
            if (this.activity.searchController != null && int3 == 200) {
                if (!TextUtils.isEmpty(string2) && new File(string2).exists()) {
                    this.activity.searchController.installApk(string2);
                    n2 = 0;
                }
                else {
                    UpdateDownloader.cancelDownload(this.activity, this.preferences.edit(), int1);
                    MainActivity.startSelfUpdate(this.activity, this.updateInfo, this.preferences.edit());
                    n2 = 0;
                }
            }
            else {
                // A background download is cancelled and started again through startSelfUpdate. Any
                // other status goes to trackSelfUpdateProgress.
                if (int2 == 1) {
                    UpdateDownloader.cancelDownload(this.activity, this.preferences.edit(), int1);
                    MainActivity.startSelfUpdate(this.activity, this.updateInfo, this.preferences.edit());
                }
                else {
                    MainActivity.trackSelfUpdateProgress(this.activity, int3, int1);
                }
                // Both of these paths set n2 to 1, so the downloads screen opens once the dialog
                // is dismissed.
                n2 = 1;
            }
        }
        else {
            // No download record: startSelfUpdate is called, then the downloads screen opens.
            MainActivity.startSelfUpdate(this.activity, this.updateInfo, this.preferences.edit());
            n2 = 1;
        }
        // The cursor is closed on every path that obtained one, before any preference or screen
        // work.
        if (query != null) {
            query.close();
        }
        // The flag is committed only the first time. Later clicks find it true and skip the write.
        if (!this.preferences.getBoolean("UPDATE_DIALOG_IS_UPDATED", false)) {
            this.preferences.edit().putBoolean("UPDATE_DIALOG_IS_UPDATED", true).commit();
        }
        dialogInterface.dismiss();
        // The downloads screen is started only after dismiss, so the dialog is already gone.
        if (n2 != 0) {
            this.activity.startActivity(new Intent(this.activity, MyAppsDownloadActivity.class));
        }
    }
}
