package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.app.activity.MyAppsDownloadActivity;
import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;

/**
 * Check button on the download card, matching DownloadCenterClickListener step for step. It marks
 * and removes the card, opens MyAppsDownloadActivity with the re-action extras, and logs
 * "downloading_activity" with the row position.
 */
final class DownloadCardOkClickListener implements View.OnClickListener {
    final HomePageListItem item;
    final BaseListFragment host;
    final View view;
    final int position;

	DownloadCardOkClickListener(BaseListFragment host, View v,
			HomePageListItem i, int position) {
		this.host = host;
		view = v;
		item = i;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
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
