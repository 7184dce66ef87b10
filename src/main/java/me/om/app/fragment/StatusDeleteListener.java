package me.om.app.fragment;

import android.view.View;

/**
 * This is the delete tap for installing rows (status 300). It forwards the row's status and file
 * path, along with the record fields, to confirmDelete.
 */
final class StatusDeleteListener implements View.OnClickListener {

    final DownloadListAdapter adapter;
    final int status;
    final int downloadId;
    final String title;
    final String filePath;
    final String packageName;
    final String url;
    final int versionCode;

    StatusDeleteListener(DownloadListAdapter adapter, int status, int downloadId,
            String title, String filePath, String packageName, String url, int versionCode) {
        this.adapter = adapter;
        this.status = status;
        this.downloadId = downloadId;
        this.title = title;
        this.filePath = filePath;
        this.packageName = packageName;
        this.url = url;
        this.versionCode = versionCode;
    }

    @Override
    public final void onClick(View v) {
        DownloadingFragment.confirmDelete(adapter.fragment, status, downloadId,
                title, filePath, packageName, url, versionCode);
    }

}
