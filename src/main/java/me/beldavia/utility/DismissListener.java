/*
 * Dialog button handler whose only effect is closing the dialog it belongs to.
 */
package me.beldavia.utility;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
