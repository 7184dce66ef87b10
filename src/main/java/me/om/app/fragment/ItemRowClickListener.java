/*
 * Row click handler that toggles the row's package with its captured position, exactly as the
 * checkbox does, so a tap anywhere on the row changes the selection; it logs the same check event.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class ItemRowClickListener implements View.OnClickListener {
	final BackupAdapter owner;
	final String packageName;
	final int position;

	ItemRowClickListener(BackupAdapter backupAdapter, String s, int i) {
		owner = backupAdapter;
		packageName = s;
		position = i;
	}

	public final void onClick(View v) {
		owner.toggleCheck(packageName, position);
		AnalyticsLogger.trackEvent(owner.owner.getActivity(),
                "my_apps_backup", "click_button", "check", 1L);
	}
}
