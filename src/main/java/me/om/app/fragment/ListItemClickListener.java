/*
 * Row-click handler set on the adapter. For an attached fragment it fetches the clicked item and
 * ignores null or Facebook ad entries. It then opens the details page, labelled with the item name
 * plus any suffix, and finally calls the fragment's onItemClick hook.
 */
package me.om.app.fragment;

import me.om.app.base.ItemClickCallback;
import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.protobuf.AppListItemProto;

final class ListItemClickListener implements ItemClickCallback {
    final AppListFragment3 fragment;

    ListItemClickListener(AppListFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position) {
        if (fragment.isAdded()) {
            AppListItemProto.AppListItem item = (AppListItemProto.AppListItem) fragment.adapter
                    .getItem(position);
            if (item == null || FacebookAds.isFacebookAd(item)) {
                // for facebook ad.
                return;
            }
            fragment.showDetails(item, position, item.getName() + (fragment.getSuffix() == null ? "" : fragment.getSuffix()));
            fragment.onItemClick(item, position);
        }
    }
}
