/*
 * Opens the detail screen for a tapped search result, passing the item, its position and the
 * adapter's latest loader id.
 */
package me.om.app.fragment;

import me.om.app.base.ItemClickCallback;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.utility.BeldaViaUtils;

final class WallpaperItemClickListener implements ItemClickCallback {

	final SearchWallpaperFragment owner;
	
	WallpaperItemClickListener(final SearchWallpaperFragment owner){
		this.owner = owner;
	}
	
	@Override
	public final void onItemClick(int poi) {
		WallpaperItemProto.WallpaperItem wallpaperItem = (WallpaperItemProto.WallpaperItem) owner.adapter.getItem(poi);
		// A null item leaves the tap ignored.
		if (wallpaperItem != null) {
			BeldaViaUtils.openWallpaperDetails(owner.getActivity(), false, owner.adapter.getLoaderId(), poi, 0, wallpaperItem);
		}
	}

}
