/*
 * Opens the app details screen for the grid item tapped in an AppGridFragmentAlt, passing the
 * fragment's activity and the item at the tapped position.
 */
package me.om.app.fragment;

import me.om.app.base.ItemClickCallback;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.BeldaViaUtils;

final class AltItemClickListener implements ItemClickCallback {
	
	final AppGridFragmentAlt fragment;
	
	AltItemClickListener(AppGridFragmentAlt fragment) {
		this.fragment = fragment;
	}
			
	@Override
	public final void onItemClick(int position) {
		// Taps that arrive before the adapter exists are ignored.
		if (fragment.adapter != null) {
			AppListItem item = (AppListItem) fragment.adapter.getItem(position);
			if (item != null) {
				BeldaViaUtils.openAppDetailsFromItem(fragment.getActivity(), item);
			}		
		}
	}
}
