/*
 * Dialog in the custom_dialog style. Its static fields hold the views found by the most recent
 * CustomDialogBuilder.create call and are shared by all instances, so only the latest dialog's
 * views can be reached.
 */
package me.beldavia.customview;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.om.ax.R;

public final class CustomProgressDialog extends Dialog {
	
	public static LinearLayout buttonLayout;
	public static LinearLayout progressLayout;
	/**
	 * Null until a create call with progress shown assigns it.
	 */
	public static ProgressBar progressBar;
	public static TextView positiveButton;
	public static TextView negativeButton;
	
	public CustomProgressDialog(Context context){
		super(context, R.style.custom_dialog);
	}

}
