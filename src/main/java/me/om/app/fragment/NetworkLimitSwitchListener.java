/*
 * Toggle handler for the download network-limit switch. It pauses all downloads when the switch is
 * turned on and cancels them when it is turned off. It then saves the inverted state through
 * SettingsFragment.saveInvertedSwitch and sends a DOWNLOAD_NETWORK_TYPE_LIMIT_SETTING broadcast.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import me.beldavia.model.SettingItem;
import me.beldavia.model.SwitchBinder;
import me.beldavia.utility.AppDownloader;

final class NetworkLimitSwitchListener implements SwitchBinder {
    final SettingsFragment fragment;
    final SettingItem setting;

    NetworkLimitSwitchListener(SettingsFragment fragment, SettingItem item) {
        this.fragment = fragment;
        this.setting = item;
    }

    @Override
    public final void bind(SwitchCompat switchView, TextView summary) {
        if (switchView.isChecked()) {
            AppDownloader.pauseAllDownloads(fragment.getActivity());
        } else {
            AppDownloader.cancelAllDownloads(fragment.getActivity());
        }
        // The stored value is the negation of the switch, e.g. a checked switch passes false.
        SettingsFragment.saveInvertedSwitch(this.fragment, this.setting, !switchView.isChecked());
        Intent intent = new Intent();
        intent.setAction("me.beldavia.android.DOWNLOAD_NETWORK_TYPE_LIMIT_SETTING");
        fragment.getActivity().sendBroadcast(intent);
    }
}
