/*
 * Forwards a click on the update button to the builder's update listener as BUTTON_POSITIVE, with
 * the UpdateDialog as the DialogInterface.
 */
package me.beldavia.customview;

import android.content.DialogInterface;
import android.view.View;

final class UpdateClickListener implements View.OnClickListener {
	final UpdateDialogBuilder builder;
	final UpdateDialog dialog;

	 UpdateClickListener(UpdateDialogBuilder builder, UpdateDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		builder.updateListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
