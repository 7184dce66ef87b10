package me.om.app.fragment;

import android.content.Intent;

import me.om.app.activity.MyAppsUpdateActivity;
import me.om.app.base.AppActions;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.HomePageListProto.HomePageList.ManageItemAppDetail;
import me.beldavia.utility.BooleanCallback;

/**
 * Runs after the mobile-network check. The flag it receives is passed unchanged to
 * downloadAppWithDefaults.
 */
final class HomeUpdateCardDownloadCallback implements BooleanCallback {
	final ManageItemAppDetail appDetail;
	final UpdateItemClickListener parent;

	HomeUpdateCardDownloadCallback(UpdateItemClickListener listener,
			ManageItemAppDetail appDetail2) {
		parent = listener;
		appDetail = appDetail2;
	}

	@Override
	public final void onResult(boolean flag) {

		// The order is: queue the download, open the update list, mark the card again, remove it
		// from home, then log an "upgrade" event with the row position and package.
		AppActions
				.create(parent.host.getActivity())
				.downloadAppWithDefaults(
						appDetail.getAppName(),
						appDetail.getPkg(),
						appDetail.getDownloadURL(),
						appDetail.getIconurl(),
						appDetail.getUpdateVersion(),
						appDetail.getUpdateVersionCode(),
						appDetail.getSignature(),
						flag,
						false,
						appDetail.getPkgName(),
						appDetail.getFileType());

		Intent intent = new Intent(parent.host.getActivity(),
				MyAppsUpdateActivity.class);
		parent.host.startActivity(intent);
		HomeHelper.markOperated(parent.host, 6);
		HomeHelper.removeItem(parent.itemView, parent.host, 1, 0, parent.item);
		DownloadEventTracker.trackEvent(
				parent.host.getActivity(),
				"upgrade",
				"mainpageUpdate",
				String.valueOf(parent.position),
				appDetail.getPkg(),
				"mainpage",
				DownloadEventTracker.extractReAction(parent.host.getArguments()));
	}
}
