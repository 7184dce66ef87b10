package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Callback for handling request
 */
final class LocalNewHandler extends Handler {

	/**
	 * Weak, so a message still in the queue does not keep a destroyed fragment in memory.
	 */
	private WeakReference<LocalNewFragment> fragmentRef;

	public LocalNewHandler(LocalNewFragment fragment) {
		fragmentRef = new WeakReference<LocalNewFragment>(fragment);
	}

	// pass the result on to the fragment if it still exists
	@Override
	public final void handleMessage(Message msg) {
		LocalNewFragment fragment = fragmentRef.get();
		if (fragment != null)
			fragment.handleResult(msg);
	}
}
