/*
 * Keeps the update dialog's mandatory flag and both button views in static fields.
 * UpdateDialogBuilder.build() assigns the buttons, so button text can change later without a
 * dialog reference.
 */
package me.beldavia.customview;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import me.om.ax.R;

/**
 * Dialog that offers an app update.
 */
public final class UpdateDialog extends Dialog{
	
	static boolean mandatory = false;
	static TextView cancelButton;
	static TextView updateButton;
	
	public UpdateDialog(Context context) {
		super(context, R.style.prompt_dialog);
	}
	
	public static boolean isMandatory() {
		return mandatory;
	}

	public static void setMandatory(boolean mandatory) {
		UpdateDialog.mandatory = mandatory;
	}
	
	/**
	 * Works only after build() has set updateButton. For example, text "45" gives the update label
	 * followed by (45%).
	 */
	public static void setProgressText(Context context, String text) {
		updateButton.setText(context.getString(R.string.update_update) + "(" + text + "%)");
	}
	
	public static void setInstallText(Context context) {
		updateButton.setText(context.getString(R.string.update_install));
	}
	
	public static void setUpdateText(Context context) {
		updateButton.setText(context.getString(R.string.update_update));
	}
	
}
