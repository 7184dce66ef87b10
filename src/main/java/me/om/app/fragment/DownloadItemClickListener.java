package me.om.app.fragment;

import android.view.View;

/**
 * This is the whole-row tap, bound for every status. It carries the status and all the row fields
 * captured at bind time into showOptionsDialog.
 */
final class DownloadItemClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final int status;
    final String title;
    final int downloadId;
    final String filePath;
    final String packageName;
    final int versionCode;
    final String url;

    DownloadItemClickListener(DownloadListAdapter adapter, int status, String title,
            int downloadId,
            String filePath, String packageName, int versionCode,
            String url) {
        this.adapter = adapter;
        this.status = status;
        this.title = title;
        this.downloadId = downloadId;
        this.filePath = filePath;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        DownloadingFragment.showOptionsDialog(adapter.fragment, status, title,
                downloadId, filePath,
                packageName, versionCode, url);
    }
}
