/*
 * Toggle handler for the show-screenshots switch. It passes the new switch state and its
 * SettingItem to SettingsFragment.saveSwitch, then logs a 'show_screenshots' click event. The
 * summary view is not used.
 */
package me.om.app.fragment;

import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import me.beldavia.model.SettingItem;
import me.beldavia.model.SwitchBinder;
import me.beldavia.utility.AnalyticsLogger;

final class ShowScreenshotsSwitchListener implements SwitchBinder {
    final SettingsFragment fragment;
    final SettingItem setting;

    ShowScreenshotsSwitchListener(SettingsFragment fragment, SettingItem item) {
        this.fragment = fragment;
        this.setting = item;
    }

    @Override
    public final void bind(SwitchCompat switchView, TextView summary) {
        SettingsFragment.saveSwitch(this.fragment, this.setting, switchView.isChecked());
        AnalyticsLogger.trackEvent(fragment.getActivity(), "settings", "click_item", "show_screenshots", 1L);
    }
}
