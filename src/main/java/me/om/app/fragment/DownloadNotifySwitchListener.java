/*
 * Toggle handler for the download-complete notification switch. It passes the switch state to
 * BeldaViaUtils.setShowDownloadNotify, mirrors it into the SettingItem, and logs a click event.
 */
package me.om.app.fragment;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import me.beldavia.model.SettingItem;
import me.beldavia.model.SwitchBinder;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

final class DownloadNotifySwitchListener implements SwitchBinder {
    final SettingsFragment fragment;
    final Context context;
    final SettingItem setting;

    DownloadNotifySwitchListener(SettingsFragment fragment, Context context, SettingItem item) {
        this.fragment = fragment;
        this.context = context;
        this.setting = item;
    }

    @Override
    public final void bind(SwitchCompat switchView, TextView summary) {
        BeldaViaUtils.setShowDownloadNotify(context, switchView.isChecked());
        // SettingsAdapter.getView sets the switch from this flag whenever the row is redrawn, so
        // without it a rebuilt row would show the old state.
        setting.checked = switchView.isChecked();
        AnalyticsLogger.trackEvent(fragment.getActivity(), "settings", "click_item", "download_complete_notify", 1L);
    }
}
