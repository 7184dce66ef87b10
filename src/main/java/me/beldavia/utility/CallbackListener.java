/*
 * Dialog button handler that calls onDone on its DoneCallback when it is non-null; it does not
 * call dismiss itself.
 */
package me.beldavia.utility;

import android.content.DialogInterface;

final class CallbackListener implements DialogInterface.OnClickListener {
	final DoneCallback callback;
	CallbackListener(DoneCallback cb) {
		callback = cb;
	}
	public final void onClick(DialogInterface dialog, int which) {
		if (callback != null) callback.onDone();
	}
}
