/*
 * Selects every cursor row or clears every selection, depending on the check-all box's new state,
 * then redraws the list and refreshes the fragment's buttons.
 */
package me.om.app.fragment;

import android.database.Cursor;
import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class BackupCheckAllListener implements View.OnClickListener {
	final BackupAppsFragment myApplicationsFragment;

	BackupCheckAllListener(
			BackupAppsFragment myApplicationsFragment) {
		this.myApplicationsFragment = myApplicationsFragment;
	}

	/**
	 * When checked, each row's package is put with its cursor position, counting from 0 with
	 * moveToNext, so BackupTask can move back to those rows; existing entries are overwritten.
	 * When unchecked, the whole map is cleared and the batch button stops being clickable.
	 */
	public final void onClick(View v) {
		int position = 0;
		if (myApplicationsFragment.checkAllBox.isChecked()) {
			BackupAdapter adapter = myApplicationsFragment.adapter;
			Cursor cursor = adapter.owner.adapter.getCursor();
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					adapter.owner.checkedItems.put(cursor.getString(29), position);
					position++;
				} while (cursor.moveToNext());
			}
			adapter.notifyDataSetChanged();
			adapter.owner.batchButton.setClickable(true);
		} else {
			BackupAdapter adapter = myApplicationsFragment.adapter;
			adapter.owner.checkedItems.clear();
			adapter.notifyDataSetChanged();
			adapter.owner.batchButton.setClickable(false);
		}
		myApplicationsFragment.refreshButtons();
        AnalyticsLogger.trackEvent(myApplicationsFragment.getActivity(),
                "my_apps_backup", "click_button", "check_all", 1L);
	}
}
