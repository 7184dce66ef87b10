/*
 * Confirmation dialog for cancelling one download from the downloading list;
 * DownloadingFragment.confirmCancel builds it and shows it only when shouldShow allows, otherwise
 * doing the same cancel itself. On confirm it cancels through the fragment by URL when one is set,
 * or by notification id through AppDownloader, then shows a success toast.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.utility.ReconfirmDialog;

final class CancelDownloadTask extends ReconfirmDialog {

        final String downloadUrl;
        final int notificationId;
        final String filePath;
        final int downloadId;
        final String packageName;

        final DownloadingFragment fragment;

        CancelDownloadTask(DownloadingFragment fragment,Activity activity, String downloadUrl, int notificationId, String filePath, int downloadId, String packageName) {
            super(activity);
            this.fragment = fragment;
            this.downloadUrl = downloadUrl;
            this.notificationId = notificationId;
            this.filePath = filePath;
            this.downloadId = downloadId;
            this.packageName = packageName;
        }

        @Override
        final public void onConfirm() {

            // The dialog can be confirmed after the fragment has left its activity, and returning
            // here keeps getActivity from being used while detached.
            if(!fragment.isAdded()) return;

            if (downloadUrl != null) {
                fragment.cancelDownload(downloadUrl);
            } else {
                DownloadingFragment.cancelDownloadById(notificationId, fragment.getActivity());
            }
            Toast.makeText(fragment.getActivity(), R.string.download_cancle_success, Toast.LENGTH_SHORT).show();
        }
        @Override
        final public String getQuestionText() {
            return fragment.getString(R.string.warn_delete_downloading);
        }
        @Override
        final public String getPreferenceKey() {
            return "myapps_downloading";
        }
    }
