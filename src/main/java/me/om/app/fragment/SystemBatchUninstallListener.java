/*
 * Starts the system list's batch uninstall when the batch button is tapped, then records an
 * analytics event; the event is sent even when the empty selection means no task starts.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class SystemBatchUninstallListener implements View.OnClickListener {

    SystemBatchUninstallListener(SystemAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SystemAppsFragment.startBatchUninstall(fragment);
        AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_uninstaller", "click_button", "batch_operation",
                1L);
    }

    final SystemAppsFragment fragment;
}
