package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ScanHandler extends Handler {
	/**
	 * A weak reference, so a queued message does not keep the fragment alive; once it is cleared,
	 * messages are dropped.
	 */
	private WeakReference<ApkManagerFragment2> ownerRef;

	public ScanHandler(ApkManagerFragment2 fragment) {
		this.ownerRef = new WeakReference<>(fragment);
	}

	@Override
	public final void handleMessage(Message message) {
		ApkManagerFragment2 owner = ownerRef.get();
		if (owner != null) {
			owner.handleScanMessage(message);
		}
	}
}
