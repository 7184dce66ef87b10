package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Weak ref based handler
 * 
 */
final class WeakHandler2 extends Handler {
	/**
	 * Holds the fragment weakly; messages arriving after it is collected are dropped.
	 */
	WeakReference<SearchResultFragment> fragmentRef;
	public WeakHandler2(SearchResultFragment fragment) {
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
