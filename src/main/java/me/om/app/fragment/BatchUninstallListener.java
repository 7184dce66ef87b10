/*
 * Starts the fragment's batch uninstall when the batch button is tapped, then records an analytics
 * event; the event is sent even when nothing is selected and no task starts.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class BatchUninstallListener implements View.OnClickListener {

    BatchUninstallListener(PersonalAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PersonalAppsFragment.startBatchUninstall(fragment);
        AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_uninstaller", "click_button", "batch_operation",
                1L);
    }

    final PersonalAppsFragment fragment;
}
