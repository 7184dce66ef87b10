/*
 * Positive-button handler used when no positive text is set. It only dismisses the dialog and
 * calls no builder listener.
 */
package me.beldavia.customview;

import android.view.View;

final class TipPositiveDismissListener implements View.OnClickListener {
	
final TipDialog dialog;
	
	final TipDialogBuilder builder;
	
	TipPositiveDismissListener(TipDialogBuilder builder, TipDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
	    dialog.dismiss();
	}
	
}
