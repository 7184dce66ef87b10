/*
 * Retry button for rows stopped without network (status 130). A known package name restarts that
 * package's downloads through AppDownloader, and otherwise the single download id is resumed.
 * Afterwards it logs a retry_download_no_network event under my_apps_downloading.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;

final class RetryNoNetworkListener implements View.OnClickListener {

    final DownloadListAdapter adapter;
    final String packageName;
    final int downloadId;

    RetryNoNetworkListener(DownloadListAdapter adapter,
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
                "retry_download_no_network", 1L);
    }

}
