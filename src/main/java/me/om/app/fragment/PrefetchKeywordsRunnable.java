/*
 * Carries the displayed recommended keywords to a background thread, where they are reported
 * through WallpaperSearchRequest.reportStat with the fixed codes 1 and 2.
 */
package me.om.app.fragment;

import me.beldavia.api.request.WallpaperSearchRequest;

final class PrefetchKeywordsRunnable implements Runnable {
	final WallpaperSearchFragment fragment;
	final String[] keywords;
	
	PrefetchKeywordsRunnable(WallpaperSearchFragment fragment, String[] keywords) {
		this.fragment = fragment;
		this.keywords = keywords;
	}
	
	public void run() {
		WallpaperSearchRequest.reportStat(fragment.getActivity(), 1, 2, this.keywords);
	}
}
