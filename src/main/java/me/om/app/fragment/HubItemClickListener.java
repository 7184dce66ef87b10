/*
 * Opens a whole hub item's detail through HubItemViews.openHubDetail on click. The title, link
 * type and link come straight from the item, and no analytics event is logged.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto;

final class HubItemClickListener implements View.OnClickListener {
    final BaseListFragment fragment;
    final HomePageListProto.HomePageList.HomePageListItem item;
    final int position;
    final int pageType;

    HubItemClickListener(HomePageListProto.HomePageList.HomePageListItem item, BaseListFragment fragment, int position, int pageType) {
        this.item = item;
        this.fragment = fragment;
        this.position = position;
        this.pageType = pageType;
    }

    @Override
    public final void onClick(View view) {
        // The item getters are read at click time, from the item captured at construction.
        HubItemViews.openHubDetail(this.item.getTitle(), this.item.getLinkType(), this.item.getLink(), this.fragment, this.item, this.position, this.pageType);
    }
}
