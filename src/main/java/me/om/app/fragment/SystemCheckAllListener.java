/*
 * Click listener for the system list's select-all box. If the box is ticked after the click, it
 * stores each cursor row's column-6 package with its 0-based position and makes the batch button
 * clickable; if not, it empties the selection and makes the button unclickable. In both cases the
 * list is redrawn and updateButtons re-syncs the label and box.
 */
package me.om.app.fragment;

import android.database.Cursor;
import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class SystemCheckAllListener implements View.OnClickListener {

    SystemCheckAllListener(SystemAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int position = 0;
        // A CheckBox toggles before its click listener runs, so isChecked already gives the new
        // state.
        if (fragment.checkAll.isChecked()) {
            ManageAppsAdapter adapter = fragment.adapter;
            Cursor cursor = adapter.fragment.adapter.getCursor();
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // With 4 rows, positions 0 to 3 are stored; packages that are already selected
                    // are overwritten with their current position.
                    adapter.fragment.selected.put(cursor.getString(6), position);
                    position++;
                } while (cursor.moveToNext());
            }
            adapter.fragment.adapter.notifyDataSetChanged();
            adapter.fragment.batchButton.setClickable(true);
        } else {
            ManageAppsAdapter adapter = fragment.adapter;
            adapter.fragment.selected.clear();
            adapter.fragment.adapter.notifyDataSetChanged();
            adapter.fragment.batchButton.setClickable(false);
        }
        // Sets the label and enabled state, which the branches above do not touch.
        fragment.updateButtons();
        AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_uninstaller", "click_button", "check_all",
                1L);
    }

    final SystemAppsFragment fragment;
}
