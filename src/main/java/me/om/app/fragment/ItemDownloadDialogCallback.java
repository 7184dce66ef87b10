package me.om.app.fragment;

import android.widget.ImageView;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.DoneCallback;

/**
 * The one-time root prompt before an app card's download on the details page closed: the download goes on.
 */
final class ItemDownloadDialogCallback implements DoneCallback {
    final AppDetailsFragment fragment;
    final AppListItemProto.AppListItem item;
    final ImageView image;
    final String from;
    final String category;
    final String action;
    final long value;
    final int installOnHome;

    ItemDownloadDialogCallback(AppDetailsFragment fragment, AppListItemProto.AppListItem item, ImageView image, String from,
            String category, String action, long value, int installOnHome) {
        this.fragment = fragment;
        this.item = item;
        this.image = image;
        this.from = from;
        this.category = category;
        this.action = action;
        this.value = value;
        this.installOnHome = installOnHome;
    }

    @Override
    public final void onDone() {
        if (fragment.isAdded()) {
            fragment.downloadItem(item, false, image, from, category, action, value, installOnHome);
        }
    }
}
