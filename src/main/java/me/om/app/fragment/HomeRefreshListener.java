/*
 * Handles a pull on the home list by starting the fragment's reload, which cancels any earlier
 * load task, and then logs one pull-to-refresh analytics event.
 */
package me.om.app.fragment;

import android.widget.ListView;

import me.beldavia.pulltorefresh.OnRefreshListener;
import me.beldavia.utility.AnalyticsLogger;

final class HomeRefreshListener implements OnRefreshListener<ListView> {

	final HomePageFragment fragment;
	
	HomeRefreshListener(HomePageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onRefresh() {
		fragment.reloadData();
		
		AnalyticsLogger.trackEvent(fragment.getActivity(), 
				"pull_to_refresh", "-", null, 1L);
	}

}
