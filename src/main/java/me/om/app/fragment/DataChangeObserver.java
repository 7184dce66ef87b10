/*
 * On every change notification, asks the result fragment's adapter to redraw, if it has one. The
 * Handler made in the constructor ties callbacks to the constructing thread's looper.
 */
package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

final class DataChangeObserver extends ContentObserver {
	final SearchResultFragment fragment;
	
	public DataChangeObserver(SearchResultFragment searchResultFragment) {
		super(new Handler());
		this.fragment = searchResultFragment;
	}
	
	@Override
	public void onChange(boolean arg0) {
		if (this.fragment.adapter != null) {
			this.fragment.adapter.notifyDataSetChanged();
		}
	}
}
