package me.om.app.fragment;

import me.om.app.activity.MyAppsWallPaperActivity;
import me.om.app.base.ItemClickCallback;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.utility.BeldaViaUtils;

/**
 * In selection mode a click toggles the item. Otherwise it opens the details screen for that
 * position.
 */
final class WallpaperListItemClickListener implements ItemClickCallback {
	
	final WallpaperListFragment fragment;
	
	WallpaperListItemClickListener(WallpaperListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(int position) {
		if ((fragment.getActivity() instanceof MyAppsWallPaperActivity)
				&& ((MyAppsWallPaperActivity) (fragment.getActivity())).isSelectMode()){
			fragment.toggleItem(position);
		}else {
			WallpaperItemProto.WallpaperItem item = (WallpaperItemProto.WallpaperItem) fragment.adapter.getItem(position);
			if (item != null) {
				// An empty id marks a built-in wallpaper.
				boolean builtIn = item.getId().length() == 0;
				BeldaViaUtils.openWallpaperDetails(fragment.getActivity(), builtIn, fragment.adapter.currentLoaderId, position, fragment.getListType(), item);
			}
		}
	}
	
};
