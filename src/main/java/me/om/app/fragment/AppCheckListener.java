/*
 * Handles a tap on a row's checkbox by toggling that package in the shared selection through the
 * adapter, which also redraws the list and updates the buttons, then records an analytics event.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class AppCheckListener implements View.OnClickListener {

    final PersonalAppsAdapter adapter;
    final String packageName;
    final int position;

    AppCheckListener(PersonalAppsAdapter adapter, String packageName, int position) {
        this.adapter = adapter;
        this.packageName = packageName;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.toggleSelection(packageName, position);
        AnalyticsLogger.trackEvent(adapter.owner.getActivity(), "my_apps_uninstaller", "click_button", "check", 1L);
    }
}
