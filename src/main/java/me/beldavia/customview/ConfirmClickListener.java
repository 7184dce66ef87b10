/*
 * Treats a view click as the progress dialog's positive button: it resets the progress bar to 0
 * and hides the positive button and its line.
 */
package me.beldavia.customview;

import android.content.DialogInterface;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final UnzipDialogBuilder builder;
	final UnzipProgressDialog dialog;

	ConfirmClickListener(UnzipDialogBuilder builder, UnzipProgressDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.getProgressBar().setProgress(0);
		dialog.getPositiveButton().setVisibility(View.GONE);
		dialog.getButtonLine().setVisibility(View.GONE);
		// The reset runs before the listener, so the listener starts with a zeroed bar and no
		// confirm button on screen.
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
