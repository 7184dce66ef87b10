/*
 * Watches for content changes on behalf of MainActivity. Each change refreshes its content and,
 * while the update dialog is showing, posts the progress runnable to the update handler. The
 * Handler is bound to the looper of the constructing thread.
 */
package me.om.app.activity;

import android.database.ContentObserver;
import android.os.Handler;

final class MainContentObserver extends ContentObserver {

	final MainActivity activity;

	public MainContentObserver(MainActivity act) {
		super(new Handler());
		activity = act;
	}

	@Override
	public final void onChange(boolean selfChange) {
		super.onChange(selfChange);
		activity.refreshContent();
		
		if (activity.updateHandler != null && activity.updateDialog != null && activity.updateDialog.isShowing()) {
			activity.updateHandler.post(activity.updateProgressRunnable);
		}
	}

}
