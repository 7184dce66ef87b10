/*
 * Holds what the update card's primary button needs at click time: the host fragment, row view,
 * list item, bound detail count and detail list. count is the list size at bind time, not the
 * item's reported count shown in the label. A count of 1 routes to a single app's details page,
 * while larger counts open MyAppsUpdateActivity.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import java.util.List;

import me.om.app.activity.MyAppsUpdateActivity;
import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.protobuf.HomePageListProto.HomePageList.ManageItemAppDetail;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Tap on the update card's Update / Update all button. The card is marked and removed first, and
 * the next screen then depends on the count captured at bind time.
 */
final class UpdateAllClickListener implements View.OnClickListener {
	final BaseListFragment host;
	final View view;
	final HomePageListItem item;
	/**
	 * A count of zero leaves only the mark-and-remove step, since neither branch below runs.
	 */
	final int count;
	final List appDetails;
	final int position;

	UpdateAllClickListener(BaseListFragment host, View view,
			HomePageListItem item, int i, List appDetails2, int position) {
		this.host = host;
		this.view = view;
		this.item = item;
		count = i;
		appDetails = appDetails2;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		HomeHelper.markOperated(host, 6);
		HomeHelper.removeItem(view, host, 1, 1, item);
		if (count == 1) {
			ManageItemAppDetail appDetail = (ManageItemAppDetail) appDetails
					.get(0);
			// Without a package name, nothing is opened or tracked, although removal has already
			// been requested.
			if (appDetail != null && appDetail.getPkg() != null) {
				BeldaViaUtils.openAppDetailsWithExtras(host.getActivity(),
						appDetail.getPkg(), host.getArguments(), "mainpage");
				DownloadEventTracker.trackEvent(
						host.getActivity(),
						"click",
						"mainpageUpdate",
						String.valueOf(position),
						appDetail.getPkg(),
						"mainpage",
						DownloadEventTracker.extractReAction(host
								.getArguments()));
			}
		} else if (count > 1) {
			// Uses the same destination and tracking label as UpdateCenterClickListener.
			Intent intent = new Intent(host.getActivity(),
					MyAppsUpdateActivity.class);
			intent.putExtras(DownloadEventTracker.appendReAction(host
					.getArguments(), "mainpage"));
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
}
