/*
 * Click handler that cancels the given SyncRetryDialog without calling its SyncListener.
 */
package me.beldavia.customview;

import android.view.View;

final class SyncCancelListener implements View.OnClickListener {
	
	final SyncRetryDialog dialog;
	
	SyncCancelListener(SyncRetryDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		dialog.cancel();
	}
	
}
