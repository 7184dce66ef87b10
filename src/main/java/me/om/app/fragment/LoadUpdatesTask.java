/*
 * Reads every pending, non-ignored update row in the background. Back on the main thread, it
 * queues a download for each row on a thread pool. Its where clause matches the batch button's, so
 * the queued apps are the ones counted in the button label. Afterwards it re-enables the batch
 * button and refreshes the adapter and label, releasing the lock taken in BatchConfirmCallback.
 */
package me.om.app.fragment;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.myapps.AppsStatusProvider;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BackgroundTask;

final class LoadUpdatesTask extends BackgroundTask {
    final UpdateFragment fragment;

    LoadUpdatesTask(UpdateFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] nothing) {
        List<UpdateAppInfo> updateList = null;

        final Context context = fragment.getActivity();
        // Returns null when the adapter or activity is gone, which onPostExecute treats as nothing
        // to queue. A null cursor yields an empty list instead.
        if (fragment.updateAdapter != null && context != null) {
            final String EXCLUDE_ACTION = "(update_ignored_versioncode = '0' OR update_ignored_versioncode IS NULL )";
            final String updateFilter = "status='500' AND ";
            updateList = new ArrayList<UpdateAppInfo>();

            Cursor cursor = context.getContentResolver().query(
                    AppsStatusProvider.getContentUri(context), AppDownloader.appColumns, updateFilter
                            + EXCLUDE_ACTION, null, "apptype DESC, percent_update DESC");
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

                    // Column positions follow AppDownloader.appColumns: column 7 is the status,
                    // and column 26 is carried as downloadFromMobile.
                    UpdateAppInfo info = new UpdateAppInfo();
                    info.appType = cursor.getInt(5);
                    info.name = cursor.getString(1);
                    info.id = cursor.getString(6);
                    info.downloadUrl = cursor.getString(12);
                    info.iconUrl = cursor.getString(8);
                    info.version = cursor.getString(16);
                    info.versionCode = cursor.getInt(15);
                    info.signature = cursor.getString(13);
                    info.status = cursor.getInt(7);
                    info.downloadFromMobile = cursor.getInt(26);
                    info.pkgName = cursor.getString(29);
                    info.fileType = cursor.getString(30);
                    updateList.add(info);
                }
                cursor.close();
            }
        }
        return updateList;
    }

    @Override
    protected final void onPostExecute(Object param) {
        @SuppressWarnings("unchecked")
        List<UpdateAppInfo> updateList = (List<UpdateAppInfo>) param;

        if (updateList != null) {
            if (updateList.size() > 0) {
                // A new cached pool is created on each run, and each DownloadRunnable calls back
                // into the fragment from a pool thread.
                ExecutorService s = Executors.newCachedThreadPool();

                for (final UpdateAppInfo info : updateList) {
                    s.execute(new DownloadRunnable(this, info));
                    // One analytics event per app, logged as its runnable is submitted rather than
                    // when its download starts.
                    AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_update", "app downloads", info.id, 1);
                }
            }
        }

        // Runs even when the list is null or empty, so the batch button is unlocked whenever the
        // fragment is still added.
        if (fragment.isAdded()) {
            fragment.batchButton.setClickable(true);
            fragment.updateAdapter.notifyDataSetChanged();
            fragment.updateBatchButton();
        }
    }
}
