package me.om.app.fragment;

import me.om.app.base.ItemClickCallback;
import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.protobuf.AppListItemProto.AppListItem;

/**
 * Opens details for a clicked grid item. Clicks are ignored once the fragment is detached, and
 * null items and Facebook ad items are skipped.
 */
final class NewAppListItemClickHandler implements ItemClickCallback {
    private final NewAppListFragment outer;

    NewAppListItemClickHandler(NewAppListFragment appListFragment) {
        outer = appListFragment;
    }

    @Override
    public final void onItemClick(int position) {
        if (!outer.isAdded()) return;

        AppListItem item =
                (AppListItem) outer.adapter.getItem(position);
        if (item != null && !FacebookAds.isFacebookAd(item)) {
            outer.showAppDetails(item, position, item.getName());
            outer.onCategoryChanged(item.getName());
            outer.onItemSelected(item, position);
        }
    }
}
