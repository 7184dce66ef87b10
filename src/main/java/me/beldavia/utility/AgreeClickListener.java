/*
 * Handles the positive button of the policy dialog by storing POLICY_AGREE as true, which
 * PolicyDialog reads to skip the dialog later.
 */
package me.beldavia.utility;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class AgreeClickListener implements DialogInterface.OnClickListener {
	
	final SharedPreferences prefs;

	AgreeClickListener(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		prefs.edit().putBoolean("POLICY_AGREE", true).commit();
	}
}
