package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds the fragment weakly so pending messages do not keep it alive; messages that arrive after
 * it is collected are dropped.
 */
final class HomePageWeakHandler extends Handler {
	WeakReference<HomePageFragment> fragmentRef;

	public HomePageWeakHandler(HomePageFragment fragment) {
		fragmentRef = new WeakReference<HomePageFragment>(fragment);
	}

	@Override
	public final void handleMessage(Message msg) {
		HomePageFragment fragment = fragmentRef.get();
		if (fragment != null) {
			fragment.handleMessage(msg);
		}
	}
}
