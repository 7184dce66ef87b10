/*
 * Opens the max-download single-choice dialog over the options array and preselects the stored
 * index. Picks go to MaxDownloadChoiceListener with the summary view of the tapped row.
 */
package me.om.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import me.om.ax.R;
import me.beldavia.customview.CustomAlertDialogBuilder;
import me.beldavia.model.SettingItem;
import me.beldavia.model.SwitchBinder;

final class MaxDownloadDialogListener implements SwitchBinder {
    final SettingsFragment fragment;
    final Context context;
    final String[] options;
    final SharedPreferences prefs;
    final SettingItem setting;

    MaxDownloadDialogListener(SettingsFragment fragment, Context context, String[] options, SharedPreferences prefs, SettingItem setting) {
        this.fragment = fragment;
        this.context = context;
        this.options = options;
        this.prefs = prefs;
        this.setting = setting;
    }

    @Override
    public final void bind(SwitchCompat switchView, TextView summary) {
        // With no stored 'max_download_setting_index' the dialog preselects index 2, so the
        // default points at the third entry of options.
        new CustomAlertDialogBuilder(context)
                .setTitle(this.fragment.getString(R.string.setting_download_title))
                .setSingleChoiceItems(this.options, prefs.getInt("max_download_setting_index", 2), new MaxDownloadChoiceListener(this, summary))
                .show();
    }
}
