/*
 * Passes a click on the positive view to the builder's positiveListener as BUTTON_POSITIVE for
 * this dialog. The listener field is read at click time, not when the dialog is built.
 */
package me.beldavia.customview;

import android.content.DialogInterface;
import android.view.View;

final class DialogPositiveListener implements View.OnClickListener {
	
	final CustomProgressDialog dialog;
	final CustomDialogBuilder builder;
	
	DialogPositiveListener(CustomDialogBuilder builder, CustomProgressDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		builder.positiveListener.onClick(dialog,
				DialogInterface.BUTTON_POSITIVE);
	}
	
}
