/*
 * Runnable that reports one tag name to WallpaperSearchRequest.reportStat with the codes 3 and 1,
 * using the activity of the fragment reached through its TagClickListener.
 */
package me.om.app.fragment;

import me.beldavia.api.request.WallpaperSearchRequest;

final class TagSearchRunnable implements Runnable {
	
	TagSearchRunnable(final TagClickListener wallpaperDetailFragment2tagclicklistener, final String tag) {
		parent = wallpaperDetailFragment2tagclicklistener;
		tagName = tag;
	}

	final TagClickListener parent;
	
	final String tagName;
	
	@Override
	public final void run() {
		WallpaperSearchRequest.reportStat(parent.fragment.getActivity(), 3, 1, new String[] {
				tagName });
	}
}
