/*
 * Reacts to provider changes by pruning selections that left the list. While the fragment is
 * visible and its handler still exists, it also asks BackupRefreshHandler to refresh the buttons.
 * Callbacks arrive on the looper of the thread that built it, through new Handler().
 */
package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

final class BackupStatusObserver extends ContentObserver {
	final BackupAppsFragment myApplicationsFragment;

	public BackupStatusObserver(
			BackupAppsFragment myApplicationsFragment) {
		super(new Handler());
		this.myApplicationsFragment = myApplicationsFragment;
	}

	public final void onChange(boolean selfChange) {
		myApplicationsFragment.pruneStaleSelections();
		if (myApplicationsFragment.isVisible() && null != myApplicationsFragment.handler) {
			myApplicationsFragment.handler.sendEmptyMessage(0);
		}
	}
}
