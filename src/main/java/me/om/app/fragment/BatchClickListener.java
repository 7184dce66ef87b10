/*
 * Handles the batch update button. It sums a size column over the pending update rows and cancels
 * downloads for rows flagged in column 26. It then passes the sum to the mobile-network check,
 * whose BatchConfirmCallback starts LoadUpdatesTask.
 */
package me.om.app.fragment;

import android.database.Cursor;
import android.view.View;

import me.myapps.AppsStatusProvider;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

final class BatchClickListener implements View.OnClickListener {
    final UpdateFragment fragment;

    BatchClickListener(UpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        final String EXCLUDE_ACTION = "(update_ignored_versioncode = '0' OR update_ignored_versioncode IS NULL )";
        // Stays 0 when the adapter is gone, so the network check below still runs, with a zero
        // size.
        long totalSize = 0;
        if (fragment.updateAdapter != null) {
            final int EXCLUDE_INDEX = 22;

            // Uses the same filter as updateBatchButton and LoadUpdatesTask, so the size on the
            // button, the size checked here and the apps later queued all come from one row set.
            String where = "status='500' AND " + EXCLUDE_ACTION;
            Cursor cursor = fragment.getActivity().getContentResolver().query(
                    AppsStatusProvider.getContentUri(fragment.getActivity()), AppDownloader.appColumns, where,
                    null, "apptype DESC, percent_update DESC");
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    final int appStatus = cursor.getInt(7);
                    final int appIgnore = cursor.getInt(EXCLUDE_INDEX);

                    // A row counts only when column 7 is 500 and column 22 is 0. Two such rows
                    // sized 1000 and 2500 give a total of 3500.
                    if (appStatus == 500 && appIgnore == 0) {
                        totalSize += cursor.getInt(21);
                    }
                    // Runs for every returned row, counted or not. The column 6 value is the
                    // package whose downloads are cancelled.
                    final boolean deletedApk = cursor.getInt(26) == 1;
                    if (deletedApk) {
                        String pkgName = cursor.getString(6);
                        AppDownloader.cancelDownloadsByPackage(fragment.getActivity(), pkgName);
                    }

                }
                cursor.close();
            }
        }

        BeldaViaUtils.checkMobileNetworkAndRun(fragment.getActivity(), totalSize, new BatchConfirmCallback(this));
    }
}
