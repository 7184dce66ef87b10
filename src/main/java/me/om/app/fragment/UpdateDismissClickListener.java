/*
 * Handles the update card's dismiss button. It marks the type-6 card as operated and asks
 * HomeHelper to remove it, without opening any screen or logging a click.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;

final class UpdateDismissClickListener implements View.OnClickListener {
	final BaseListFragment host;
	final View view;
	final HomePageListItem item;

	UpdateDismissClickListener(BaseListFragment fragment, View view,
			HomePageListItem linearItem) {
		host = fragment;
		this.view = view;
		item = linearItem;
	}

	@Override
	public final void onClick(View v) {
		HomeHelper.markOperated(host, 6);
		HomeHelper.removeItem(view, host, 1, 0, item);
		
	}
}
