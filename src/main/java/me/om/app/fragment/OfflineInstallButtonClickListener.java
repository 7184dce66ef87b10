package me.om.app.fragment;

import android.view.View;

import me.beldavia.model.HomeNoNetworkListItem;

/**
 * Install-button click for an apk entry. It does the same as the row click, with the item and id
 * captured at bind time.
 */
final class OfflineInstallButtonClickListener implements View.OnClickListener {
    final HomeNoNetworkListItem item;
    final int appId;
    final OfflineListAdapter adapter;

    OfflineInstallButtonClickListener(OfflineListAdapter offlineListAdapter,
            HomeNoNetworkListItem tViewHolder, int i) {
    	adapter = offlineListAdapter;
    	item = tViewHolder;
    	appId = i;
    }

    @Override
    public final void onClick(View view) {
        OfflineHomeFragment.handleAppAction(adapter.fragment.actionBarHelper,
        		adapter.fragment, this.item, this.appId);
    }
}
