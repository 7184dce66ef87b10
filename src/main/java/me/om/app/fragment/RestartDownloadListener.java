/*
 * Redownload button for failed rows (status 900). It gets the download manager instance for the
 * adapter's context, that context's content resolver and the package name. It then restarts the
 * one download id and records a restart_download analytics event under my_apps_downloading.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class RestartDownloadListener implements View.OnClickListener {

    final DownloadListAdapter adapter;
    final String packageName;
    final int downloadId;

    RestartDownloadListener(DownloadListAdapter adapter,
            String packageName, int downloadId) {
        this.adapter = adapter;
        this.packageName = packageName;
        this.downloadId = downloadId;
    }

    @Override
    public final void onClick(View v) {
        me.beldavia.android.download.DownloadManager manager = me.beldavia.android.download.DownloadManager.getInstance(
                adapter.context,
                adapter.context.getContentResolver(),
                packageName);
        // The int id is widened into a one-element long array, the form restartDownload takes.
        manager.restartDownload(new long[] {
                downloadId
        });

        AnalyticsLogger.trackEvent(adapter.fragment.getActivity(),
                "my_apps_downloading",
                "click_button",
                "restart_download", 1L);
    }

}
