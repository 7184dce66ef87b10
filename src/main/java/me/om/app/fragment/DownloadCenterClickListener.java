/*
 * Handles a tap on the download card's content area. It marks the card as operated, asks
 * HomeHelper to remove it, then opens MyAppsDownloadActivity with the fragment arguments plus a
 * "mainpage" re-action. It then logs the click with the row position. All its state is captured
 * when HomeManageItemBinder binds the row.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.app.activity.MyAppsDownloadActivity;
import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;

final class DownloadCenterClickListener implements View.OnClickListener {
	final BaseListFragment host;
	final View view;
	final HomePageListItem item;
	final int position;

	DownloadCenterClickListener(BaseListFragment host, View v,
			HomePageListItem i, int position) {
		this.host = host;
		view = v;
		item = i;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Type 5 matches the download card as HomeManageItemBinder wires it; the update listeners
		// pass 6 instead.
		HomeHelper.markOperated(host, 5);
		HomeHelper.removeItem(view, host, 1, 1, item);
		Intent intent = new Intent(host.getActivity(),
				MyAppsDownloadActivity.class);
		intent.putExtras(DownloadEventTracker.appendReAction(
				host.getArguments(), "mainpage"));
		host.startActivity(intent);
		DownloadEventTracker.trackEvent(
				host.getActivity(),
				"click",
				"mainpageUpdate",
				String.valueOf(position),
				"downloading_activity",
				"mainpage",
				DownloadEventTracker.extractReAction(host.getArguments()));

	}
}
