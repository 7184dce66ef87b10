/*
 * Click handler that passes a view click to the builder's cancelListener as a BUTTON_NEGATIVE
 * press on the stored UpdateDialog.
 */
package me.beldavia.customview;

import android.content.DialogInterface;
import android.view.View;

final class AdNegativeListener implements View.OnClickListener {
	
	final UpdateDialog dialog;
	final UpdateDialogBuilder builder;
	
	AdNegativeListener(UpdateDialogBuilder builder, UpdateDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		builder.cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
	
}
