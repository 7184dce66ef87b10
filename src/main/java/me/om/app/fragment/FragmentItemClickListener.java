/*
 * Opens the app details screen for the TopRatedGridFragment item at the tapped position, ignoring
 * taps while the fragment is not attached to an activity.
 */
package me.om.app.fragment;

import me.om.app.base.ItemClickCallback;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.BeldaViaUtils;

final class FragmentItemClickListener implements ItemClickCallback {
	
	final TopRatedGridFragment fragment;
	
	FragmentItemClickListener(TopRatedGridFragment fragment) {
		this.fragment = fragment;
	}
			
	@Override
	public final void onItemClick(int position) {
		if (fragment.isAdded()) {
			AppListItem item = (AppListItem) fragment.adapter.getItem(position);
			// A null item from getItem is ignored.
			if (item != null) {
				BeldaViaUtils.openAppDetailsFromItem(fragment.getActivity(), item);
			}		
		}
	}
}
