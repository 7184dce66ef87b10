/*
 * Background task that refreshes the like, download and share counts of one wallpaper.
 * doInBackground fetches server data for the first wallpaper passed in, merges it into that item
 * and returns the merged item. onPostExecute writes its counts into the three TextViews and
 * refreshes the parent WallpaperDetailFragment's like icon. Both phases stop quietly once the
 * fragment is gone or detached.
 */
package me.om.app.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

final class WallpaperCountsTask extends BackgroundTask {
	
	public WallpaperCountsTask(Fragment fragment,
                        TextView likeCountView, 
						TextView downloadCountView, TextView shareCountView) {
		fragmentRef = new WeakReference<Fragment>(fragment);
		this.likeCountView = likeCountView;
		this.downloadCountView = downloadCountView;
		this.shareCountView = shareCountView;
	}

	/**
	 * A weak reference keeps the task from holding on to a closed fragment; it is checked again in
	 * each phase.
	 */
	final WeakReference<Fragment> fragmentRef;
	
	TextView likeCountView, downloadCountView,shareCountView;
	
	@Override
	protected final Object doInBackground(Object[] params) {
		WallpaperItemProto.WallpaperItem[] wallpapers = (WallpaperItemProto.WallpaperItem[]) params;
		WallpaperItemProto.WallpaperItem wallpaper = null;
		Fragment fragment = this.fragmentRef != null ? this.fragmentRef.get() : null;
		// Only element 0 of params is used; null or empty params, or a collected fragment, make
		// the task return null.
		if(fragment != null && wallpapers != null && wallpapers.length != 0) {
			FragmentActivity activity = fragment.getActivity();
			if (activity == null) {
				return null;
			}
            // When nobody is logged in, an empty user id is sent instead.
            String userId = "";
            if (SdkLauncher.isLoggedIn(activity)) {
                userId = SdkLauncher.getUserId(activity);
            }
			List favoriteItems = ImageApi.fetchImageData(activity,userId,BeldaViaUtils.buildIdTypeJson(wallpapers[0].getId(), 1));
			List<WallpaperItemProto.WallpaperItem> wallpaperList = new ArrayList<WallpaperItemProto.WallpaperItem>();
			wallpaperList.add(wallpapers[0]);

			// The merge runs on a one-item list, and its first element is taken as the updated
			// wallpaper.
			wallpaperList = BeldaViaUtils.mergeWallpaperData(wallpaperList, favoriteItems);
			wallpaper = wallpaperList.get(0);

		}
		return wallpaper;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		WallpaperItemProto.WallpaperItem wallpaper = (WallpaperItemProto.WallpaperItem) result;
		Fragment fragment = this.fragmentRef != null ? this.fragmentRef.get() : null;
		if(fragment != null) {
			// A null result covers a detached activity, a missing fragment and empty params; views
			// are touched only while the fragment is added.
			if(wallpaper != null && fragment.isAdded()) {
				WallpaperDetailFragment.setCountText(likeCountView, wallpaper.getLikeCount());
				WallpaperDetailFragment.setCountText(downloadCountView, wallpaper.getDownloadCount());
				WallpaperDetailFragment.setCountText(this.shareCountView, wallpaper.getShareCount());
				// The cast requires any parent fragment to be a WallpaperDetailFragment; with no
				// parent, the like icon is left as is.
				WallpaperDetailFragment parentFragment = (WallpaperDetailFragment) fragment.getParentFragment();
				if (parentFragment != null) {
					WallpaperDetailFragment.refreshCurrentLikeIcon(parentFragment);
				}
			}
		}
	}
}
