/*
 * Confirm handler for SyncRetryDialog: it runs the dialog's SyncListener, if one is set, and then
 * cancels the dialog.
 */
package me.beldavia.customview;

import android.view.View;

final class SyncOkListener implements View.OnClickListener {
	
	final SyncRetryDialog dialog;

	SyncOkListener(SyncRetryDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.onSync();
		}
		
		// Cancel comes after the callback, so the dialog is still showing while onSync runs.
		dialog.cancel();
	}
	
}
