/*
 * Row handler for clearing the cache: it delegates the work to SettingsFragment.clearCache and
 * then logs a 'clear_cache' click event through AnalyticsLogger. The switch and summary views it
 * receives are not used.
 */
package me.om.app.fragment;

import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import me.beldavia.model.SwitchBinder;
import me.beldavia.utility.AnalyticsLogger;

final class ClearCacheListener implements SwitchBinder {
    final SettingsFragment fragment;

    ClearCacheListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void bind(SwitchCompat switchView, TextView summary) {
        SettingsFragment.clearCache(this.fragment);
        AnalyticsLogger.trackEvent(this.fragment.getActivity(), "settings", "click_item", "clear_cache", 1L);
    }
}
