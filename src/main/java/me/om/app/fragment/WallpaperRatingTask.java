/*
 * Background task that toggles a wallpaper's like. onPreExecute flips the local state at once: a
 * rating of 1 becomes 0 and the like count drops by one, while any other rating becomes 1 and the
 * count rises. It also refreshes the owner's count and like icon. doInBackground then reads the
 * flipped rating and sends it to ImageApi.doLike as 1 or -1, logging a like or dislike event.
 */
package me.om.app.fragment;

import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BackgroundTask;

final class WallpaperRatingTask extends BackgroundTask {
	
	final WallpaperDetailFragment owner;
	
	private WallpaperItemProto.WallpaperItem wallpaper;
	
	public WallpaperRatingTask(WallpaperDetailFragment fragment, WallpaperItemProto.WallpaperItem wallpaper) {
		this.owner = fragment;
		this.wallpaper = wallpaper;
	}
	
	@Override
	protected final Object doInBackground(Object[] objects) {
		boolean result = false;

        if (owner.getActivity() != null){
            // Null user id and name are sent when nobody is logged in.
            String userId=null;
            String userName=null;
            if (SdkLauncher.isLoggedIn(owner.getActivity())) {
                userId = SdkLauncher.getUserId(owner.getActivity());
                userName = SdkLauncher.getUserName(owner.getActivity());
            }
            // This reads the rating already flipped in onPreExecute, so 1 here means the user has
            // just liked it.
            int rating = this.wallpaper.getImageRating();
            if (rating == 1) {
                result = ImageApi.doLike(owner.getActivity(), userId,userName,this.wallpaper.getId(), 1);
                AnalyticsLogger.trackEvent(owner.getActivity(), "myapp_wallpapers", "detail", "like", 1L);

            } else {
                result = ImageApi.doLike(owner.getActivity(), userId,userName,this.wallpaper.getId(), -1);

                AnalyticsLogger.trackEvent(owner.getActivity(), "myapp_wallpapers", "detail", "dislike", 1L);
            }
        }

		return result;
	}

	@Override
	protected final void onPreExecute() {
		// If the owner is not added, nothing flips, and doInBackground sends the unchanged rating
		// whenever an activity is present.
		if (this.owner.isAdded() && this.wallpaper != null) {
			if (this.wallpaper.getImageRating() == 1) {
				applyRating(this.wallpaper, false);
			} else {
				this.applyRating(this.wallpaper, true);
			}
		}
	}

	private void applyRating(WallpaperItemProto.WallpaperItem item, boolean isLike) {
		try {
			// A null or non-numeric count leaves the count as it is, but the rating still flips;
			// e.g. "10" with isLike becomes "11".
			int temp = Integer.valueOf(item.getLikeCount());
			temp += isLike ? 1 : -1;
			item.setLikeCount(String.valueOf(temp));
		} catch (Exception e) {

		}

		item.setImageRating(isLike ? 1 : 0);
		// The owner receives +1 or -1 to match the direction of the flip.
		WallpaperDetailFragment.dispatchCountChange(owner, isLike ? 1 : -1);
		WallpaperDetailFragment.refreshCurrentLikeIcon(owner);
	}
}
