/*
 * Builds AlertDialogs under the AlertDialogCustom theme and records whether the list is single- or
 * multi-choice. show() creates the dialog, attaches a CheckMarkShowListener, shows it, and then
 * recolors the platform title divider with the theme color.
 */
package me.beldavia.customview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.View;

import me.om.ax.R;

public final class CustomAlertDialogBuilder extends AlertDialog.Builder {
	private Context context;
	/**
	 * Package-visible, so code holding this builder, such as the show listener made in show(), can
	 * read which choice mode was set last.
	 */
	boolean singleChoice;
	
	public CustomAlertDialogBuilder(Context context) {
		super(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
		this.context = context;
	}

	@Override
	public final AlertDialog.Builder setSingleChoiceItems(CharSequence[] items,
			int checkedItem, DialogInterface.OnClickListener listener) {
		singleChoice = true;
		return super.setSingleChoiceItems(items, checkedItem, listener);
	}
	
	@Override
	public final AlertDialog.Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener){
		singleChoice = false;
		return super.setMultiChoiceItems(items, checkedItems, listener);
	}

	@Override
	@SuppressLint("NewApi")
	public final AlertDialog show() {
		AlertDialog dialog = create();
		if (dialog != null) {
			// The show listener has to be set before dialog.show(); otherwise the show event has
			// already happened.
			dialog.setOnShowListener(new CheckMarkShowListener(this, dialog));
			try {
				dialog.show();
				// recolor the platform title divider
				int dividerId = context.getResources().getIdentifier(
						"android:" + "id/titleDivider", null, null);
				// The divider exists only once show() has built the window; when the platform has
				// no such view the lookup gives null and no recolor happens.
				View divider = dialog.findViewById(dividerId);
				if (divider != null)
					divider.setBackgroundColor(context.getResources().getColor(
							R.color.theme_color));
			} catch (Resources.NotFoundException nfe) {
			}
		}
		// A missing color resource only skips the recolor, because the dialog is already showing
		// when the exception is caught.
		return dialog;
	}
	
}
