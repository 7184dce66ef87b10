/*
 * Click listener on a whole manage row that does the same toggle and logs the same analytics event
 * as the checkbox listener. Tapping anywhere on the row therefore selects or deselects it.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class ManageRowClickListener implements View.OnClickListener {
    final String pkg;
    final int position;
    final ManageAppsAdapter adapter;

    ManageRowClickListener(ManageAppsAdapter adapter, String s, int i) {
        this.adapter = adapter;
        pkg = s;
        position = i;
    }

    public void onClick(View view) {
        adapter.toggleSelection(pkg, position);
        AnalyticsLogger.trackEvent(adapter.fragment.getActivity(), "my_apps_uninstaller", "click_button", "check", 1L);
    }
}
