/*
 * Install button for completed rows (status 200). With a package name, it asks the fragment to
 * install the pending APK for that package; without one, it installs the downloaded file at the
 * stored path.
 */
package me.om.app.fragment;

import android.view.View;

final class InstallClickListener implements View.OnClickListener {

    final DownloadListAdapter adapter;
    final String packageName;
    final String filePath;

    InstallClickListener(DownloadListAdapter adapter, String packageName,
            String filePath) {
        this.adapter = adapter;
        this.packageName = packageName;
        this.filePath = filePath;
    }

    @Override
    public final void onClick(View v) {
        if (packageName != null) {
            adapter.fragment.installPendingApk(packageName);
        } else {
            adapter.fragment.installDownloadedApk(filePath);
        }
    }
}
