/*
 * Click handler for the batch button: starts the backup through startBatchBackup and logs the
 * click to analytics, even when nothing is selected and no backup starts.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class BatchBackupClickListener implements View.OnClickListener {
	final BackupAppsFragment myApplicationsFragment;

	BatchBackupClickListener(
			BackupAppsFragment myApplicationsFragment) {
		this.myApplicationsFragment = myApplicationsFragment;
	}

	public final void onClick(View v) {
		myApplicationsFragment.startBatchBackup();
		AnalyticsLogger.trackEvent(myApplicationsFragment.getActivity(),
                "my_apps_backup", "click_button", "batch_operation", 1L);
	}
}
