package me.om.app.fragment;

import android.view.View;

import java.util.ArrayList;

import me.beldavia.utility.AnalyticsLogger;

final class SyncDownloadCheckAllClickListener implements View.OnClickListener {
	
	final SyncDownloadFragment fragment;
	
	SyncDownloadCheckAllClickListener(SyncDownloadFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
	public final void onClick(View v) {
		if (fragment.batchCheck.isChecked()) {
			// Checking all stores a copy of the adapter's list. Clearing the selection later then
			// leaves the adapter's own data untouched.
			fragment.adapter.fragment.selectedApps = new ArrayList<>(fragment.adapter.getItems());
			fragment.adapter.notifyDataSetChanged();
		} else {
			// Unchecking empties the current selection list in place.
			fragment.adapter.fragment.selectedApps.clear();
			fragment.adapter.notifyDataSetChanged();
		}
		SyncDownloadFragment.updateSelection(fragment);
        AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_sync_to_device", "click_button", "check_all", 1L);
    }
}
