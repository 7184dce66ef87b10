/*
 * Toggle handler for the keep-APK switch. It saves the state through SettingsFragment.saveSwitch
 * and swaps the item's summary between the save and delete texts. It then redraws the list so the
 * new summary shows, and logs a click event.
 */
package me.om.app.fragment;

import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import me.om.ax.R;
import me.beldavia.model.SettingItem;
import me.beldavia.model.SwitchBinder;
import me.beldavia.utility.AnalyticsLogger;

final class SaveApkSwitchListener implements SwitchBinder {
    final SettingsFragment fragment;
    final SettingItem setting;

    SaveApkSwitchListener(SettingsFragment fragment, SettingItem item) {
        this.fragment = fragment;
        this.setting = item;
    }

    @Override
    public final void bind(SwitchCompat switchView, TextView summary) {
        SettingsFragment.saveSwitch(this.fragment, this.setting, switchView.isChecked());
        // The summary is changed on the SettingItem, not on the passed view, so the
        // notifyDataSetChanged call below is what updates the screen.
        if (switchView.isChecked()) {
            this.setting.summary = this.fragment.getString(R.string.save_apk_after_installed);
        } else {
            this.setting.summary = this.fragment.getString(R.string.delete_apk_after_installed);
        }
        fragment.adapter.notifyDataSetChanged();
        AnalyticsLogger.trackEvent(fragment.getActivity(), "settings", "click_item", "save_apk", 1L);
    }
}
