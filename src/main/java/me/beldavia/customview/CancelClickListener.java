/*
 * Routes a click on a plain view button to the builder's negative DialogInterface listener,
 * passing the progress dialog and BUTTON_NEGATIVE as the dialog callback expects.
 */
package me.beldavia.customview;

import android.content.DialogInterface;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final UnzipDialogBuilder builder;
	final UnzipProgressDialog dialog;

	 CancelClickListener(UnzipDialogBuilder builder, UnzipProgressDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
