/*
 * Sends one statistics report for a clicked search-history keyword; it is started on its own
 * thread so the report runs off the UI thread.
 */
package me.om.app.fragment;

import me.beldavia.api.request.WallpaperSearchRequest;

final class HistorySearchRunnable implements Runnable{
	final SearchKeywordClickListener owner;
	final String keyword;
	
	HistorySearchRunnable(SearchKeywordClickListener owner, String keyword){
		this.owner =owner;
		this.keyword = keyword;
	}
	
	@Override
	public final void run() {
		WallpaperSearchRequest.reportStat(owner.owner.owner.getActivity(), 4, 1, new String[]{keyword});
	}
}
