/*
 * Negative-button handler used when no negative text is set. It only dismisses the dialog and
 * calls no builder listener.
 */
package me.beldavia.customview;

import android.view.View;

final class TipNegativeDismissListener implements View.OnClickListener {
	
	final TipDialogBuilder builder;
	final TipDialog dialog;
	
	TipNegativeDismissListener(TipDialogBuilder builder, TipDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss(); 
	}
	
}
