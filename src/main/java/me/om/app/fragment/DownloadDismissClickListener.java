/*
 * Handles the download card's dismiss button. It marks the type-5 card as operated and asks
 * HomeHelper to remove it, without opening a screen or logging a click.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;

final class DownloadDismissClickListener implements View.OnClickListener {
    final BaseListFragment host;
    final View view;
    final HomePageListItem item;

    DownloadDismissClickListener(BaseListFragment fragment, View view,
			HomePageListItem linearItem) {
		host = fragment;
		this.view = view;
		item = linearItem;
	}

    @Override
    public void onClick(View v) {
    	HomeHelper.markOperated(host, 5);
		HomeHelper.removeItem(view, host, 1, 0, item);
    }
}
