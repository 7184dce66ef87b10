/*
 * Pause button for actively downloading rows (status 100 or 160). It pauses through
 * DownloadingFragment by package name when one is known, and by download id otherwise. Both calls
 * pass the adapter's fragment and context.
 */
package me.om.app.fragment;

import android.view.View;

final class RunningActionListener implements View.OnClickListener {

    final DownloadListAdapter adapter;
    final String packageName;
    final int downloadId;

    RunningActionListener(DownloadListAdapter adapter,
            String packageName, int downloadId) {
        this.adapter = adapter;
        this.packageName = packageName;
        this.downloadId = downloadId;
    }

    @Override
    public final void onClick(View v) {
        if (this.packageName != null) {
            DownloadingFragment.pauseDownload(adapter.fragment,
                    this.packageName,
                    adapter.context);
        } else {
            DownloadingFragment.pauseDownloadById(adapter.fragment,
                    this.downloadId,
                    adapter.context);
        }
    }
}
