/*
 * Handles a tap on the single-update row itself. After marking the type-6 card and requesting its
 * removal, it opens the details page for the bound app. It then logs the click with that package
 * and the row position. The detail is the one captured in HomeManageItemBinder, so it reflects the
 * list at bind time.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.protobuf.HomePageListProto.HomePageList.ManageItemAppDetail;
import me.beldavia.utility.BeldaViaUtils;

final class UpdateAppClickListener implements View.OnClickListener {
	final BaseListFragment host;
	final View view;
	final HomePageListItem item;
	final ManageItemAppDetail detail;
	final int position;

	UpdateAppClickListener(BaseListFragment host, View view,
			HomePageListItem item, ManageItemAppDetail detail, int position) {
		this.host = host;
		this.view = view;
		this.item = item;
		this.detail = detail;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		HomeHelper.markOperated(host, 6);
		HomeHelper.removeItem(view, host, 1, 0, item);
		BeldaViaUtils.openAppDetailsWithExtras(host.getActivity(),
				detail.getPkg(), host.getArguments(), "mainpage");
		DownloadEventTracker.trackEvent(
				host.getActivity(),
				"click",
				"mainpageUpdate",
				String.valueOf(position),
				detail.getPkg(),
				"mainpage",
				DownloadEventTracker.extractReAction(host.getArguments()));
	}
}
