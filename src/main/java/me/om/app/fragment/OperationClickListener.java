/*
 * Click handler for an app row's operation control. It passes the item, its row position and the
 * adapter's own position lookup for that item to the fragment's performAction, with false as the
 * flag.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.AppListItemProto.AppListItem;

final class OperationClickListener implements View.OnClickListener {
	final AppListItem item;
	final int position;
	final SearchResultAdapter adapter;
	OperationClickListener(SearchResultAdapter first, AppListItem second, int third) {
		this.adapter = first;
		this.item = second;
		this.position = third;
	}
	
	@Override
	public void onClick(View v) {
		this.adapter.fragment.performAction(this.item, false, this.position, this.adapter.getPosition(this.item));
	}
}
