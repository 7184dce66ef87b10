/*
 * Opens the details screen for the grid item at the tapped position, reading it from the
 * fragment's adapter at click time; when the adapter is null the tap does nothing.
 */
package me.om.app.fragment;

import me.om.app.base.ItemClickCallback;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.BeldaViaUtils;

final class AppGridItemClickListener implements ItemClickCallback {
	final GlobalGameGridFragment fragment;
	AppGridItemClickListener(GlobalGameGridFragment f){
		this.fragment = f;
	}
	@Override
	public final void onItemClick(int position){
		if (fragment.adapter != null) {
            AppListItem item = (AppListItem)fragment.adapter.getItem(position);
            BeldaViaUtils.openAppDetailsFromItem(fragment.getActivity(), item);
        }
	}
}
