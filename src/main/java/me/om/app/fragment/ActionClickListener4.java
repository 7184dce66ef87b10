/*
 * Holds the download arguments for one list row and, when that row's view is clicked, passes them
 * all unchanged to startDownload on the fragment that owns the adapter.
 */
package me.om.app.fragment;

import android.view.View;

final class ActionClickListener4 implements View.OnClickListener {

    ActionClickListener4(DownloadListAdapter adapter, int position,
            final int kind, final String packageName, final String title,
            final String url,
            final String iconUrl, final int inVersionCode) {

        this.owner = adapter;
        this.index = position;
        this.kind = kind;
        this.packageName = packageName;
        this.title = title;
        this.url = url;
        this.iconUrl = iconUrl;
        // The version code argument is stored under the name extra and goes last in the
        // startDownload call.
        this.extra = inVersionCode;
    }

    @Override
    public final void onClick(View view) {
        owner.fragment.startDownload(index, kind, packageName, title, url, iconUrl, extra);
    }

    final DownloadListAdapter owner;
    final int index;
    final int kind;
    final String packageName;
    final String title;
    final String url;
    final String iconUrl;
    final int extra;
}
