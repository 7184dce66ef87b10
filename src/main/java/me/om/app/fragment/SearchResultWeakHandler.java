package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Weak ref based handler
 * 
 */
final class SearchResultWeakHandler extends Handler {
	/**
	 * Holds the fragment weakly; messages arriving after it is collected are dropped.
	 */
	WeakReference<SearchResultFragment> fragmentRef;
	public SearchResultWeakHandler(SearchResultFragment fragment) {
		this.fragmentRef = new WeakReference<SearchResultFragment>(fragment);
	}
	
	@Override
	public void handleMessage(Message msg) {
		SearchResultFragment fragment = fragmentRef.get();
		if (fragment != null) {
			fragment.handleUiMessage(msg);
		}
	}
}
