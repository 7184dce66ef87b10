/*
 * Sends, on a background thread, the whole set of recommended keywords shown after an empty search
 * as one array in a single statistics call.
 */
package me.om.app.fragment;

import me.beldavia.api.request.WallpaperSearchRequest;

final class RecommendSearchRunnable implements Runnable{
	final SearchWallpaperFragment owner;
	final String[] keywords;
	
	RecommendSearchRunnable(SearchWallpaperFragment owner, String[] keywords){
		this. owner = owner;
		this.keywords = keywords;
	}
	
	@Override
	public final void run() {
		WallpaperSearchRequest.reportStat(owner.getActivity(), 3, 2, keywords);
	}
}
