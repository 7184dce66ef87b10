/*
 * Redraws the home list on content change: each notification, posted through the constructing
 * thread's handler, refreshes the adapter if the fragment is attached.
 */
package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

final class HomeContentObserver extends ContentObserver {
	
	final HomePageFragment fragment;
	
	public HomeContentObserver(HomePageFragment fragment) {
		super(new Handler());
		this.fragment = fragment;
	}

	@Override
	public final void onChange(boolean selfChange) {
		if (fragment.isAdded() && fragment.adapter != null) {
			fragment.adapter.notifyDataSetChanged();				
		}
	}
	
}
