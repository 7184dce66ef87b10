/*
 * Dialog click listener that finishes the owning activity when it exists and is not already
 * finishing, swallowing any exception raised on the way.
 */
package me.beldavia.sdk.gpv3;

import android.content.DialogInterface;

final  class FinishOnClickListener implements DialogInterface.OnClickListener {

	final GooglePlayV3Activity activity;

	FinishOnClickListener(GooglePlayV3Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			if (activity.activity != null && !activity.activity.isFinishing()) {
				activity.activity.finish();
			}
		} catch (Exception e) {
		}
	}
}
