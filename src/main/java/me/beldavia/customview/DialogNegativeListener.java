/*
 * Passes a click on the negative view to the builder's negativeListener as BUTTON_NEGATIVE for
 * this dialog. The listener field is read at click time, not when the dialog is built.
 */
package me.beldavia.customview;

import android.content.DialogInterface;
import android.view.View;

final class DialogNegativeListener implements View.OnClickListener {
	
	final CustomProgressDialog dialog;
	final CustomDialogBuilder builder;
	
	DialogNegativeListener(CustomDialogBuilder builder, CustomProgressDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		builder.negativeListener.onClick(dialog,
				DialogInterface.BUTTON_NEGATIVE);
	}
	
}
