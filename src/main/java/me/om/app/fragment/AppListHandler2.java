package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class AppListHandler2 extends Handler {

	/**
	 * Weak, so a queued message does not keep a destroyed fragment alive.
	 */
	private WeakReference<AppListFragment2> fragmentRef;

	public AppListHandler2(AppListFragment2 fragment) {
		fragmentRef = new WeakReference<AppListFragment2>(fragment);
	}

	@Override
	public final void handleMessage(Message msg) {
		AppListFragment2 fragment = fragmentRef.get();
		if (fragment != null) {
			fragment.handleLoadResult(msg);
		}
	}
}
