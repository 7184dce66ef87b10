/*
 * Searches for a clicked recommended keyword: hides the keyboard, starts the search in the hosting
 * activity with 3 as the last argument, logs an analytics event and sends a statistics report on a
 * new thread.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.activity.SearchWallpaperActivity;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

final class RecommendKeywordClickListener implements View.OnClickListener {

	final RecommendKeywordAdapter adapter;
	final int position;
	
	RecommendKeywordClickListener(final RecommendKeywordAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(final View v) {
		adapter.hideKeyboard(v);
		SearchWallpaperActivity activity = (SearchWallpaperActivity) adapter.owner.getActivity();
		// Nothing happens once the fragment is detached, when getActivity returns null.
		if(activity != null){
			String keyword = adapter.keywords.get(this.position);
			BeldaViaUtils.searchWallpapers(activity, keyword, 3);
    	    AnalyticsLogger.trackEvent(adapter.owner.getActivity(), "myapp_wallpapers", "search", "Recommended", 1L);
			Thread goSearch = new Thread(new RecommendSearchTask(this, keyword));
			goSearch.start();
		}
	}

}
