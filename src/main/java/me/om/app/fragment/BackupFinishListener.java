/*
 * Callback registered with the parent fragment: when the parent reports completion, onFinished
 * re-queries the backup list on a new worker thread through BackupRefreshTask.
 */
package me.om.app.fragment;

import java.util.List;
import java.util.concurrent.Executors;

final class BackupFinishListener implements LoadListener {
	final BackupAppsFragment myApplicationsFragment;

	BackupFinishListener(
			BackupAppsFragment myApplicationsFragment) {
		this.myApplicationsFragment = myApplicationsFragment;
	}

	public final void onLoaded(List<String> pkgList) {
	}

	public final void onFinished() {
		Executors.newCachedThreadPool().execute(
				new BackupRefreshTask(myApplicationsFragment));
	}
}
