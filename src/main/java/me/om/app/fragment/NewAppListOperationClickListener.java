package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.AppListItemProto.AppListItem;

/**
 * Click handler for a row's operation button. The position is read from the adapter at click time,
 * so it follows later list changes.
 */
final class NewAppListOperationClickListener implements View.OnClickListener {

	final NewAppListAdapter adapter;
	final AppListItem item;
	final int flag;

	NewAppListOperationClickListener(NewAppListAdapter adapter, AppListItem item, int flag) {
		this.adapter = adapter;
		this.item = item;
		this.flag = flag;
	}

	@Override
	public final void onClick(View view) {
		adapter.fragment.onAppAction(item, adapter.getPosition(item), false, flag);
	}
}
