/*
 * Pause button for waiting rows (status 190). When a package name is known, it pauses through
 * DownloadingFragment.pauseDownload by that name; otherwise it pauses the single download by id.
 * Both calls use the adapter's fragment and context.
 */
package me.om.app.fragment;

import android.view.View;

final class PendingActionListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final String packageName;
    final int downloadId;

    PendingActionListener(DownloadListAdapter adapter, String packageName,
            int downloadId) {
        this.adapter = adapter;
        this.packageName = packageName;
        this.downloadId = downloadId;
    }

    @Override
    public final void onClick(View v) {
        if (packageName != null) {
            DownloadingFragment.pauseDownload(adapter.fragment,
                    packageName, adapter.context);
        } else {
            DownloadingFragment.pauseDownloadById(adapter.fragment, downloadId,
                    adapter.context);
        }
    }
}
