package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.app.activity.MyAppsUpdateActivity;
import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;

/**
 * Tap on the update card's content area. It marks and removes the card, opens MyAppsUpdateActivity with
 * the fragment arguments plus a "mainpage" re-action, and logs the click by row position.
 */
final class UpdateCenterClickListener implements View.OnClickListener {
	final BaseListFragment host;
	final View view;
	final HomePageListItem item;
	final int position;

	UpdateCenterClickListener(BaseListFragment fragment, View view,
			HomePageListItem linearItem, int i) {
		host = fragment;
		this.view = view;
		item = linearItem;
		position = i;
	}

	@Override
	public final void onClick(View v) {
		HomeHelper.markOperated(host, 6);
		HomeHelper.removeItem(view, host, 1, 1, item);
		Intent intent = new Intent(host.getActivity(),
				MyAppsUpdateActivity.class);
		intent.putExtras(DownloadEventTracker.appendReAction(
				host.getArguments(), "mainpage"));
		host.startActivity(intent);
		DownloadEventTracker.trackEvent(
				host.getActivity(),
				"click",
				"mainpageUpdate",
				String.valueOf(position),
				"update_activity",
				"mainpage",
				DownloadEventTracker.extractReAction(host.getArguments()));
	}
}
