/*
 * Retry button for timed-out rows (status 180). With a package name it restarts that package's
 * downloads through AppDownloader, and without one it resumes the single download id. It then logs
 * a retry_download_timeout event under my_apps_downloading.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;

final class RetryTimeoutListener implements View.OnClickListener {

    final DownloadListAdapter adapter;
    final String packageName;
    final int downloadId;

    RetryTimeoutListener(DownloadListAdapter adapter,
            String packageName, int downloadId) {
        this.adapter = adapter;
        this.packageName = packageName;
        this.downloadId = downloadId;
    }

    @Override
    public final void onClick(View v) {
        if (packageName != null) {
            AppDownloader.restartDownloadsByPackage(adapter.context, packageName);
        } else {
            AppDownloader.resumeDownload(adapter.context, downloadId);
        }

        AnalyticsLogger.trackEvent(adapter.fragment.getActivity(),
                "my_apps_downloading",
                "click_button",
                "retry_download_timeout", 1L);
    }

}
