/*
 * Runnable meant for the UI thread that shows the error as a short toast and then finishes the
 * wrapped activity.
 */
package me.beldavia.sdk.gpv3;

import android.widget.Toast;

final class ErrorToastRunnable implements Runnable {

	final GooglePlayV3Activity activity;
	private final String error;

	ErrorToastRunnable(GooglePlayV3Activity activity, String error) {
		this.activity = activity;
		this.error = error;
	}

	@Override
	public final void run() {
		Toast.makeText(activity.activity, error, Toast.LENGTH_SHORT).show();
		// Finish is skipped when the activity is already finishing, so repeated errors do not call
		// finish twice.
		if (activity.activity != null && !activity.activity.isFinishing()) {
			activity.activity.finish();
		}
	}
}
