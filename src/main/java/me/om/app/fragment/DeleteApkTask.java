/*
 * Confirmation dialog for deleting a download entry, built by DownloadingFragment.confirmDelete.
 * On confirm, deleteDownload cancels the notification and download for notificationId and removes
 * the file at filePath, then a toast reports success; the question text depends on the stored
 * status.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.utility.ReconfirmDialog;

final class DeleteApkTask extends ReconfirmDialog {

        final int notificationId;
        final String appName;
        final String filePath;
        final String url;
        final String packageName;
        final int downloadId;
        final int downloadStatus;
        final DownloadingFragment fragment;

        DeleteApkTask(DownloadingFragment fragment,Activity activity, int notificationId, String appName, String filePath, String url, String packageName, int downloadId, int downloadStatus) {
            super(activity);
            this.fragment = fragment;
            this.notificationId = notificationId;
            this.appName = appName;
            this.filePath = filePath;
            this.url = url;
            this.packageName = packageName;
            this.downloadId = downloadId;
            this.downloadStatus = downloadStatus;
        }

        @Override
        final public void onConfirm() {

            // Skipped once the fragment is detached, since deleteDownload and the toast both need
            // its activity.
            if(!fragment.isAdded()) return;


            fragment.deleteDownload(notificationId, filePath);
            Toast.makeText(fragment.getActivity(), R.string.download_cancle_success, Toast.LENGTH_SHORT).show();
        }
        @Override
        final public String getQuestionText() {
            // Status 200 asks about deleting the APK file; every other status, such as 100, uses
            // the in-progress warning that CancelDownloadTask also shows.
            return downloadStatus == 200 ? fragment.getString(R.string.warn_delete_apk_file) : fragment.getString(R.string.warn_delete_downloading);
        }
        @Override
        final public String getPreferenceKey() {
            return "myapps_downloading_delete";
        }
    }
