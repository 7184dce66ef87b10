/*
 * Refreshes a NewAppListFragment's list whenever observed content changes, provided the fragment
 * is attached and has an adapter.
 */
package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

final class ListDataObserver extends ContentObserver {
	
	final NewAppListFragment fragment;

	public ListDataObserver(NewAppListFragment fragment) {
		// Handler() binds to the constructing thread's looper, so onChange runs on that thread.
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
