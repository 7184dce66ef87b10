/*
 * Sends a statistics report for a clicked popular-search keyword on its own thread; it differs
 * from the history report only in its first numeric argument.
 */
package me.om.app.fragment;

import me.beldavia.api.request.WallpaperSearchRequest;

final class PopularSearchRunnable implements Runnable{
	final SearchKeywordClickListener owner;
	final String keyword;
	
	PopularSearchRunnable(SearchKeywordClickListener owner, String keyword){
		this.owner=owner;
		this.keyword=keyword;
	}
	
	@Override
	public final void run() {
		WallpaperSearchRequest.reportStat(owner.owner.owner.getActivity(), 1, 1, new String[]{keyword});
	}
}
