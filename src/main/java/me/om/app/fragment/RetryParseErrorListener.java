/*
 * Retry button for verify-error rows (status 220). It restarts downloads by package name through
 * AppDownloader, using the fragment's activity as the context, and then logs a
 * retry_download_parse_error event under my_apps_downloading.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;

final class RetryParseErrorListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final String packageName;

    RetryParseErrorListener(DownloadListAdapter adapter, String packageName) {
        this.adapter = adapter;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View v) {
        AppDownloader.restartDownloadsByPackage(adapter.fragment.getActivity(),
                packageName);

        AnalyticsLogger.trackEvent(adapter.fragment.getActivity(),
                "my_apps_downloading",
                "click_button",
                "retry_download_parse_error", 1L);
    }
}
