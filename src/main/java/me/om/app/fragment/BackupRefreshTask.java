/*
 * Worker job that re-queries the list into the fragment's cursor field, clears all selections and
 * sends message 0, on which handleBackupMessage swaps that cursor into the adapter.
 */
package me.om.app.fragment;

import android.os.Message;

final class BackupRefreshTask implements Runnable {
	final BackupAppsFragment owner;

	BackupRefreshTask(BackupAppsFragment myApplicationsFragment) {
		this.owner = myApplicationsFragment;
	}

	public final void run() {
		owner.cursor = owner.queryApps();
		owner.checkedItems.clear();
		Message msg = new Message();
		msg.what = 0;
		owner.messageHandler.sendMessage(msg);
	}
}
