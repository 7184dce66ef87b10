/*
 * Delivers messages to an InstallOpkReceiver held only through a weak reference, so a pending
 * message does not keep the receiver alive; once the receiver is collected, messages are dropped.
 */
package me.om.ax;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class InstallOpkHandler extends Handler {
	WeakReference<InstallOpkReceiver> receiverRef;

	public InstallOpkHandler(InstallOpkReceiver receiver) {
		receiverRef = new WeakReference<InstallOpkReceiver>(receiver);
	}

	@Override
	public final void handleMessage(Message msg) {
		InstallOpkReceiver receiver = receiverRef.get();
		if (receiver != null){
			receiver.handleUnzipMessage(msg);
		}
	}
}
