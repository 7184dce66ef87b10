/*
 * Handles a tap anywhere on a row exactly like a checkbox tap: it toggles the package through the
 * adapter and records the same analytics event label, so analytics cannot tell row taps from
 * checkbox taps.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class AppRowClickListener implements View.OnClickListener {

    final PersonalAppsAdapter adapter;
    final String packageName;
    final int position;

    AppRowClickListener(PersonalAppsAdapter adapter, String packageName, int position) {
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
