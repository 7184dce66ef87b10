/*
 * Handles the delete tap on actively downloading rows (status 100 or 160). The row's id, title,
 * package name, version code and url value are fixed when the row is bound and are handed to
 * DownloadingFragment.confirmCancel on click.
 */
package me.om.app.fragment;

import android.view.View;

final class ItemDeleteListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final int downloadId;
    final String title;
    final String packageName;
    final int versionCode;
    /**
     * Holds the adapter's enTitle value from cursor column 9.
     */
    final String url;

    ItemDeleteListener(DownloadListAdapter adapter, int downloadId,
            String title, String packageName, int versionCode, String url) {
        this.adapter = adapter;
        this.downloadId = downloadId;
        this.title = title;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        DownloadingFragment.confirmCancel(adapter.fragment, this.downloadId,
                this.title, this.packageName, this.versionCode, this.url);
    }
}
