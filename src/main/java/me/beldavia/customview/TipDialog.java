/*
 * Plain dialog in the custom_dialog style, which TipDialogBuilder fills in.
 */
package me.beldavia.customview;

import android.app.Dialog;
import android.content.Context;

import me.om.ax.R;

public final class TipDialog extends Dialog {

	public TipDialog(Context context) {
		super(context, R.style.custom_dialog);
	}
	
}
