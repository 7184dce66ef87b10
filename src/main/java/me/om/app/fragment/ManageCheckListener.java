/*
 * Click listener on a row's checkbox. It toggles the row's package in the adapter's selection,
 * passing the package and row position captured at bind time. It then logs a check event to
 * analytics against the fragment's activity.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class ManageCheckListener implements View.OnClickListener {
    final String pkg;
    final int position;
    final ManageAppsAdapter adapter;

    ManageCheckListener(ManageAppsAdapter adapter, String s, int i) {
        this.adapter = adapter;
        pkg = s;
        position = i;
    }

    public void onClick(View view) {
        adapter.toggleSelection(pkg, position);
        AnalyticsLogger.trackEvent(adapter.fragment.getActivity(), "my_apps_uninstaller", "click_button", "check", 1L);
    }
}
