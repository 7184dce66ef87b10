/*
 * Forwards messages to the fragment's handleScanMessage, holding the fragment only weakly so
 * queued messages do not keep it alive. Messages arriving after it is collected are dropped.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ScanHandler extends Handler {
	private WeakReference<ApkManagerTabFragment> ownerRef;

	public ScanHandler(ApkManagerTabFragment fragment) {
		this.ownerRef = new WeakReference<>(fragment);
	}

	@Override
	public final void handleMessage(Message message) {
		ApkManagerTabFragment owner = ownerRef.get();
		if (owner != null) {
			owner.handleScanMessage(message);
		}
	}
}
