/*
 * Dialog button handler that passes its stored context, id and BooleanCallback to
 * BeldaViaUtils.checkDataLimit, then dismisses the dialog.
 */
package me.beldavia.utility;

import android.content.Context;
import android.content.DialogInterface;

final class ActionClickListener implements DialogInterface.OnClickListener {
	
	final Context context;
	final long id;
	final BooleanCallback callback;
	
	ActionClickListener(Context c, long i, BooleanCallback cb) {
		context = c;
		id = i;
		callback = cb;
	}

	public final void onClick(DialogInterface dialog, int which) {
		BeldaViaUtils.checkDataLimit(context, id, callback);
		dialog.dismiss();
	}
}
