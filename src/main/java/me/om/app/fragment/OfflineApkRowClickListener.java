package me.om.app.fragment;

import android.view.View;

import me.beldavia.model.HomeNoNetworkListItem;

/**
 * Row click for an apk entry. It passes the item and the id computed at bind time to
 * handleAppAction.
 */
final class OfflineApkRowClickListener implements View.OnClickListener {
	final int appId;
	final HomeNoNetworkListItem item;
	final OfflineListAdapter adapter;
	OfflineApkRowClickListener(
			OfflineListAdapter ola, HomeNoNetworkListItem item, int appId) {
		this.adapter = ola;
		this.item = item;
		this.appId = appId;
	}
	@Override
	public final void onClick(View view) {
		OfflineHomeFragment.handleAppAction(adapter.fragment.actionBarHelper,
				adapter.fragment, item, appId);
	}
}
