/*
 * Handles the negative button of the policy dialog by finishing the activity; POLICY_AGREE stays
 * false, so the dialog appears again next time.
 */
package me.beldavia.utility;

import android.app.Activity;
import android.content.DialogInterface;

final class DisagreeClickListener implements DialogInterface.OnClickListener {
	
	final Activity activity;

	DisagreeClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
