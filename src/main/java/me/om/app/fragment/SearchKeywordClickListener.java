/*
 * Handles a click on a keyword row: hides the keyboard and starts a search for the row's keyword
 * in the hosting activity. The adapter's plainText flag picks one of two paths, labelled search
 * history and popular search, which differ in the search argument, the analytics label and the
 * statistics runnable started on a new thread.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.activity.SearchWallpaperActivity;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

final class SearchKeywordClickListener implements View.OnClickListener {
	final KeywordAdapter owner;
	final int position;
	
	SearchKeywordClickListener (KeywordAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public final void onClick(final View v) {
		this.owner.hideKeyboard(v);
		
		SearchWallpaperActivity searchActivity = (SearchWallpaperActivity) owner.owner.getActivity();
		if(searchActivity != null){
			String keyword = this.owner.items.get(this.position);
			// plainText true passes 0 to searchWallpapers; false passes 1.
			if (this.owner.plainText){
				BeldaViaUtils.searchWallpapers(searchActivity, keyword, 0);
        	    AnalyticsLogger.trackEvent(this.owner.owner.getActivity(), "myapp_wallpapers", "search", "Search History", 1L);
				Thread goSearch = new Thread(new HistorySearchRunnable(this, keyword));
				goSearch.start();
			} else {
				BeldaViaUtils.searchWallpapers(searchActivity, keyword, 1);
        	    AnalyticsLogger.trackEvent(this.owner.owner.getActivity(), "myapp_wallpapers", "search", "popular_search", 1L);
				Thread goSearch = new Thread(new PopularSearchRunnable(this, keyword));
				goSearch.start();
			}
		}
	}
}
