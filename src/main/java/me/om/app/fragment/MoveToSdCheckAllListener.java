package me.om.app.fragment;

import android.database.Cursor;
import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

/**
 * Handles the check-all box for the move list.
 */
final class MoveToSdCheckAllListener implements View.OnClickListener {
	final MyAppsMoveToSdFragment fragment;

	MoveToSdCheckAllListener(MyAppsMoveToSdFragment instance) {
		super();
		fragment = instance;
	}

	@Override
	public final void onClick(View view) {
		// The box has already toggled when onClick runs, so "checked" here means select every row.
		if (fragment.batchCheck.isChecked()) {
			final MoveToSdAdapter adapter = fragment.cursorAdapter;
			if (adapter.fragment.isAdded()) {
				if (adapter.fragment.cursorAdapter != null && adapter.fragment.selectedPositions != null) {
					Cursor c = adapter.fragment.cursorAdapter.getCursor();
					if (c != null && c.getCount() > 0) {
						// Stored positions are cursor row indexes from 0, without the header
						// offset. For example, the third row is stored as 2.
						int position = 0;
						if (c.moveToFirst()) {
							do {
								// Column 29 supplies the same key that pruneSelection matches
								// against.
								adapter.fragment.selectedPositions.put(c.getString(29), Integer.valueOf(position));
								position++;
							} while (c.moveToNext());
						}
					}
				}
				adapter.notifyDataSetChanged();

				adapter.fragment.batchButton.setClickable(true);
			}
		} else {
			final MoveToSdAdapter adapter = fragment.cursorAdapter;
			if (adapter.fragment.isAdded()) {
				// Unchecking clears every selection, not only the visible rows.
				adapter.fragment.selectedPositions.clear();
				adapter.notifyDataSetChanged();
				adapter.fragment.batchButton.setClickable(false);
			}
		}

		// Refreshes the button text, its enabled state and the check-all box for the new
		// selection.
		fragment.updateBatchState();
		AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_update", "click_button", "check_all", 1L);
	}
}
