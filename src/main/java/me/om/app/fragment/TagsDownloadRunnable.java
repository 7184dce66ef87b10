/*
 * Runnable that reports an array of tag names to WallpaperSearchRequest.reportStat with the codes
 * 3 and 2, using the stored fragment's activity; the array is passed on as given.
 */
package me.om.app.fragment;

import me.beldavia.api.request.WallpaperSearchRequest;

final class TagsDownloadRunnable implements Runnable {
	
	TagsDownloadRunnable(final WallpaperDetailPageFragment fragment, final String[] tagNames) {
		this.fragment = fragment;
		this.tagNames = tagNames;
	}

	final WallpaperDetailPageFragment fragment;
	
	final String[] tagNames;
	
	@Override
	public final void run() {
		WallpaperSearchRequest.reportStat(fragment.getActivity(), 3, 2, tagNames);
	}
}
