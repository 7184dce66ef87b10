/*
 * Opens the details page for the row's package when the row is tapped, reaching the fragment
 * through the adapter's field, and logs an open_app_details event.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class OpenDetailsClickListener implements View.OnClickListener {
        final String packageName;
        final DownloadingAdapter adapter;

        OpenDetailsClickListener(DownloadingAdapter adapter, String packageName) {
            this.adapter = adapter;
            this.packageName = packageName;
        }

        @Override
        public final void onClick(View v) {
            adapter.fragment.openAppDetails(packageName);
            AnalyticsLogger.trackEvent(adapter.fragment.getActivity(), "my_apps_downloading", "click_button", "open_app_details", 1L);
        }
    }
