/*
 * Opens a multi-choice dialog that lists labels, with the checked array as their initial states.
 * Each toggle goes to NotifyOptionChoiceListener, which stores it under the key at the same index.
 * labels, checked and keys are indexed in parallel, so they need equal lengths.
 */
package me.om.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import me.om.ax.R;
import me.beldavia.customview.CustomAlertDialogBuilder;
import me.beldavia.model.SwitchBinder;
import me.beldavia.utility.AnalyticsLogger;

final class NotifyOptionsListener implements SwitchBinder {
    final SettingsFragment fragment;
    final Context context;
    final String[] labels;
    final boolean[] checked;
    final SharedPreferences prefs;
    final String[] keys;

    NotifyOptionsListener(SettingsFragment fragment, Context context, String[] labels, boolean[] checked, SharedPreferences prefs, String[] keys) {
        this.fragment = fragment;
        this.context = context;
        this.labels = labels;
        this.checked = checked;
        this.prefs = prefs;
        this.keys = keys;
    }

    @Override
    public final void bind(SwitchCompat switchView, TextView summary) {
        // The event is logged before the dialog opens, once on every tap of the row.
        AnalyticsLogger.trackEvent(this.fragment.getActivity(), "settings", "click_item", "enable_update_notify", 1L);
        new CustomAlertDialogBuilder(this.context).setTitle(this.fragment.getString(R.string.setting_notification_switches)).setMultiChoiceItems(this.labels, this.checked, new NotifyOptionChoiceListener(this)).show();
    }
}
