/*
 * Handles the check-all box. Ticking it adds every position whose status is 0 or 2 to the
 * selection; unticking it clears the selection. Either way the list is redrawn, the batch button's
 * clickability is set, updateBatchState runs and an analytics event is logged.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class CheckAllClickListener implements View.OnClickListener {

    final MyAppsFragment outerFragment;

    CheckAllClickListener(MyAppsFragment fragment) {
        outerFragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        if (outerFragment.checkAllBox.isChecked()) {// check all
            BackupListAdapter adapter = outerFragment.adapter;

            if (adapter.fragment.apps != null && adapter.fragment.apps.size() > 0) {
                for (int position = 0; position < adapter.fragment.apps.size(); position++) {
                    int status = adapter.fragment.apps.get(position).versionStatus;

                    // Rows with any other status are skipped because they show no checkbox. For
                    // example, statuses [0,1,2] select {0,2}.
                    if (status == 0 || status == 2) {
                        adapter.fragment.selectedPositions.add(position);
                    }
                }
            }

            adapter.notifyDataSetChanged();
            // This is set even when no position qualified, but updateBatchState afterwards still
            // disables the button for an empty selection.
            adapter.fragment.batchButton.setClickable(true);
        } else {// uncheck all
            BackupListAdapter adapter = outerFragment.adapter;
            adapter.fragment.selectedPositions.clear();
            adapter.notifyDataSetChanged();
            adapter.fragment.batchButton.setClickable(false);
        }

        outerFragment.updateBatchState();
        AnalyticsLogger.trackEvent(outerFragment.getActivity(), "my_apps_backup", "click_button",
                "check_all", 1L);
    }
}
