/*
 * Row handler that delegates clearing the search history to SettingsFragment.clearSearchHistory
 * and then logs a 'clear_search_history' click event. The switch and summary views it receives are
 * ignored.
 */
package me.om.app.fragment;

import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import me.beldavia.model.SwitchBinder;
import me.beldavia.utility.AnalyticsLogger;

final class ClearSearchHistoryListener implements SwitchBinder {
    final SettingsFragment fragment;

    ClearSearchHistoryListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void bind(SwitchCompat switchView, TextView summary) {
        SettingsFragment.clearSearchHistory(this.fragment);
        AnalyticsLogger.trackEvent(this.fragment.getActivity(), "settings", "click_item", "clear_search_history", 1L);
    }
}
