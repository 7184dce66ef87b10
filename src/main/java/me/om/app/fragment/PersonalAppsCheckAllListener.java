package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

/**
 * Applies the check-all box's new state: checked selects every row, unchecked clears all.
 * updateButtons then syncs the labels.
 */
final class PersonalAppsCheckAllListener implements View.OnClickListener {

    PersonalAppsCheckAllListener(PersonalAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.checkAll.isChecked()) {
            fragment.selectAll();
        } else {
            fragment.clearSelection();
        }
        fragment.updateButtons();
        AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_uninstaller", "click_button", "check_all",
                1L);
    }

    final PersonalAppsFragment fragment;
}
