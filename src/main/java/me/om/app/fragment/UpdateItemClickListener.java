package me.om.app.fragment;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.protobuf.HomePageListProto.HomePageList.ManageItemAppDetail;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Update button on the single-update card. It marks the type-6 card as operated. When exactly one
 * detail was bound, it checks the mobile network against the APK size and downloads through
 * HomeUpdateCardDownloadCallback.
 */
final class UpdateItemClickListener implements View.OnClickListener {
	final BaseListFragment host;
	final int count;
	final List appDetails;
	final View itemView;
	final HomePageListItem item;
	final int position;

	UpdateItemClickListener(BaseListFragment fragment, int count, List list,
			View view, HomePageListItem linearItem, int position) {
		host = fragment;
		this.count = count;
		appDetails = list;
		itemView = view;
		item = linearItem;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		HomeHelper.markOperated(host, 6);
		if (BeldaViaUtils.isDoEvilEnabled(host.getActivity())) {
			Toast.makeText(host.getActivity(),
					host.getActivity().getString(R.string.update_start_downloading), Toast.LENGTH_LONG).show();
		}
		// count is the list size at bind time. Any other value does nothing beyond the mark and
		// the toast.
		if (count == 1) {
			ManageItemAppDetail appDetail = (ManageItemAppDetail) appDetails
					.get(0);
			if (appDetail != null) {
				long appSize = appDetail.getApkSize();
				BeldaViaUtils.checkMobileNetworkAndRun(
						host.getActivity(),
						appSize,
						new HomeUpdateCardDownloadCallback(this, appDetail));
			}
		}
	}
}
