/*
 * Handles the delete tap on a row whose download has finished (status 200). It keeps the row's
 * status, file path and record fields as they were when the row was bound, and on click hands all
 * of them to DownloadingFragment.confirmDelete.
 */
package me.om.app.fragment;

import android.view.View;

final class CompletedDeleteListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final int status;
    final int downloadId;
    final String title;
    final String filePath;
    final String packageName;
    /**
     * Filled by the adapter with its enTitle value from cursor column 9. It is passed as the url
     * argument of confirmDelete.
     */
    final String url;
    final int versionCode;

    CompletedDeleteListener(DownloadListAdapter adapter, int status, int downloadId,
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
