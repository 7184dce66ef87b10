package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

/**
 * Delete button handler for one row. It keeps the package name from bind time, deletes that record
 * through the fragment, then logs the click.
 */
final class DownloadRecordDeleteClickListener implements View.OnClickListener {
        final String packageName;

        final DownloadingAdapter adapter;

        DownloadRecordDeleteClickListener(DownloadingAdapter adapter, String packageName) {
            this.adapter = adapter;
            this.packageName = packageName;
        }

        @Override
        public final void onClick(View v) {
            adapter.fragment.deleteRecord(packageName);
            AnalyticsLogger.trackEvent(adapter.fragment.getActivity(), "my_apps_downloading", "click_button", "delete", 1L);
        }
    }
