/*
 * Worker job that backs up each selected package and reports per-package progress and the final
 * result to the fragment's messageHandler.
 */
package me.om.app.fragment;

import android.database.Cursor;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.beldavia.utility.BeldaViaUtils;

final class BackupTask implements Runnable {
	final BackupAppsFragment myApplicationsFragment;

	BackupTask(BackupAppsFragment myApplicationsFragment) {
		this.myApplicationsFragment = myApplicationsFragment;
	}

	/**
	 * Returns early without sending any message when the adapter, its cursor or the selection is
	 * missing or empty.
	 */
	public final void run() {
		if (null == myApplicationsFragment.adapter)
			return;

		Cursor cursor = myApplicationsFragment.adapter.getCursor();
		if (null == cursor || 0 == cursor.getCount())
			return;

		if (null == myApplicationsFragment.checkedItems
				|| 0 == myApplicationsFragment.checkedItems.values().size()) {
			return;
		}

		// Holding checkedItems' lock keeps pruneStaleSelections from removing entries mid-run.
		// Each stored value is a cursor position, and that row's package is passed to backupApk,
		// whose return value is collected. A package that throws is logged and skipped but still
		// counts toward progress, so 3 selections always send counts 1, 2 and 3.
		synchronized (myApplicationsFragment.checkedItems) {
			List<String> pkgs = new ArrayList<String>();
			int progress = 0;
			Iterator<Integer> iterator = myApplicationsFragment.checkedItems
					.values().iterator();
			while (iterator.hasNext()) {
				int position = iterator.next();
				try {
					if (cursor.getCount() > 0) {
						if (cursor.moveToPosition(position)) {
							String packageName = cursor.getString(29);
							pkgs.add(BeldaViaUtils.backupApk(
									myApplicationsFragment.getActivity(),
									packageName));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				progress++;
				Message curMsg = new Message();
				curMsg.what = 2;
				curMsg.obj = progress;
				myApplicationsFragment.messageHandler.sendMessage(curMsg);
			}
			// After the loop the list is re-queried and the selection cleared, before message 1
			// carries the collected list to handleBackupMessage.
			myApplicationsFragment.cursor = myApplicationsFragment
					.queryApps();
			myApplicationsFragment.checkedItems.clear();
			Message msg = new Message();
			msg.what = 1;
			msg.obj = pkgs;
			myApplicationsFragment.messageHandler.sendMessage(msg);
		}
	}
}
