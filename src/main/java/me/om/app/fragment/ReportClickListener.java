/*
 * Report button for status 140 rows. It sends one identifier to the fragment's
 * actionBarHelper.reportDownload: either the package name with -1 as the id, or null with the
 * download id when no package name is known.
 */
package me.om.app.fragment;

import android.view.View;

final class ReportClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final String packageName;
    final String title;
    final int downloadId;

    ReportClickListener(DownloadListAdapter adapter, String packageName,
            String title, int downloadId) {
        this.adapter = adapter;
        this.packageName = packageName;
        this.title = title;
        this.downloadId = downloadId;
    }

    @Override
    public final void onClick(View v) {
        if (packageName != null) {
            adapter.fragment.actionBarHelper.reportDownload(
                    packageName, -1);
        } else {
            adapter.fragment.actionBarHelper.reportDownload(null, downloadId);
        }
    }
}
