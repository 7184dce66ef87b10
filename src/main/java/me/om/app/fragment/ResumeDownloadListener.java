/*
 * Resume button for paused rows (status 800). With a package name, it restarts that package's
 * downloads through AppDownloader; otherwise it resumes the single download id. In both cases it
 * then logs a resume_download analytics event under my_apps_downloading.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class ResumeDownloadListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final String packageName;
    final int downloadId;

    ResumeDownloadListener(DownloadListAdapter adapter,
            String packageName, int downloadId) {
        this.adapter = adapter;
        this.packageName = packageName;
        this.downloadId = downloadId;
    }

    @Override
    public final void onClick(View v) {
        if (packageName != null) {
            me.beldavia.utility.AppDownloader.restartDownloadsByPackage(
                    adapter.context, packageName);
        } else {
            me.beldavia.utility.AppDownloader.resumeDownload(
                    adapter.context, downloadId);
        }

        AnalyticsLogger.trackEvent(adapter.fragment.getActivity(),
                "my_apps_downloading",
                "click_button",
                "resume_download", 1L);
    }

}
