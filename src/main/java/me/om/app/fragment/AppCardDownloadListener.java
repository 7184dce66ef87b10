package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.BeldaViaUtils;

/**
 * The download icon of an app card on the details page: acts on the card's app by its status
 * (download, install, open, cancel) through handleItemClick.
 */
final class AppCardDownloadListener implements View.OnClickListener {
    final AppDetailsFragment fragment;
    final AppListItemProto.AppListItem item;
    final ImageView image;
    final String category;
    final int installOnHome;

    AppCardDownloadListener(AppDetailsFragment fragment, AppListItemProto.AppListItem item, ImageView image,
            String category, int installOnHome) {
        this.fragment = fragment;
        this.item = item;
        this.image = image;
        this.category = category;
        this.installOnHome = installOnHome;
    }

    @Override
    public final void onClick(View v) {
        fragment.handleItemClick(item, image, "app_details", category, item.getId(), 1L,
                BeldaViaUtils.hasGoogleServices(fragment.getActivity()), installOnHome);
    }
}
