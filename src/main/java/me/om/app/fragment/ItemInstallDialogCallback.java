package me.om.app.fragment;

import android.widget.ImageView;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.ActionCallback;

/**
 * The requirement check of an app card's download on the details page passed (or the user went on): the card's app is downloaded.
 */
final class ItemInstallDialogCallback implements ActionCallback {
    final AppDetailsFragment fragment;
    final AppListItemProto.AppListItem item;
    final ImageView image;
    final String from;
    final String category;
    final String action;
    final long value;
    final int installOnHome;

    ItemInstallDialogCallback(AppDetailsFragment fragment, AppListItemProto.AppListItem item, ImageView image, String from,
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
    public final void onCancel() {
        if (fragment.isAdded()) {
            fragment.downloadItem(item, false, image, from, category, action, value, installOnHome);
        }
    }
}
