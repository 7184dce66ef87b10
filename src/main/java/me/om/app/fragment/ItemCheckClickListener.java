/*
 * Checkbox click handler for a backup row: toggles the row's package with the position captured in
 * getView, then logs a check event to analytics.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class ItemCheckClickListener implements View.OnClickListener {
	final BackupAdapter owner;
	final String packageName;
	final int position;

	ItemCheckClickListener(BackupAdapter backupAdapter, String s, int i) {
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
