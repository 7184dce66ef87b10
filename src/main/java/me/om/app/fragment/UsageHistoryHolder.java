package me.om.app.fragment;

import android.widget.TextView;

/**
 * Caches the title, summary, date and time views of one history row.
 */
final class UsageHistoryHolder {
    TextView titleView;
    TextView summaryView;
    TextView dateView;
    TextView timeView;
}
