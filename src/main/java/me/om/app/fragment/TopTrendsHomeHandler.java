package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class TopTrendsHomeHandler extends Handler {

	/**
	 * Weak, so a queued message does not keep a destroyed fragment alive.
	 */
	private WeakReference<TopTrendsHomeFragment> fragmentRef;

	public TopTrendsHomeHandler(TopTrendsHomeFragment fragment) {
		fragmentRef = new WeakReference<TopTrendsHomeFragment>(fragment);
	}

	@Override
	public final void handleMessage(Message msg) {
		TopTrendsHomeFragment fragment = fragmentRef.get();
		if (fragment != null) {
			fragment.handleLoadResult(msg);
		}
	}
}
