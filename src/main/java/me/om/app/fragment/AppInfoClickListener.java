/*
 * Opens the details screen for one app when its cell is tapped, reaching the activity through the
 * adapter's owning fragment.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.BeldaViaUtils;

final class AppInfoClickListener implements View.OnClickListener {
	final MustHaveAdapter owner;
	final AppDetailsProto.AppDetails details;

	AppInfoClickListener(MustHaveAdapter adapter,
			AppDetailsProto.AppDetails details) {
		owner = adapter;
		this.details = details;
	}

	@Override
	public final void onClick(View v) {
		BeldaViaUtils.openAppDetailsFromDetails(owner.owner.getActivity(), details);
	}
}
