/*
 * Opens a single-choice dialog for the download directory, backed by the shared
 * RadioChoiceAdapter. Picks go to DownloadDirChoiceListener together with the summary view of the
 * tapped row.
 */
package me.om.app.fragment;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import me.om.ax.R;
import me.beldavia.customview.CustomAlertDialogBuilder;
import me.beldavia.model.SettingItem;
import me.beldavia.model.SwitchBinder;

final class DownloadDirDialogListener implements SwitchBinder {
    final SettingsFragment fragment;
    final Context context;
    final RadioChoiceAdapter adapter;
    final boolean usingSdCard;
    final boolean sdAvailable;
    final SettingItem setting;

    DownloadDirDialogListener(SettingsFragment fragment, Context context, RadioChoiceAdapter adapter, boolean usingSdCard, boolean sdAvailable, SettingItem setting) {
        this.fragment = fragment;
        this.context = context;
        this.adapter = adapter;
        this.usingSdCard = usingSdCard;
        this.sdAvailable = sdAvailable;
        this.setting = setting;
    }

    @Override
    public final void bind(SwitchCompat switchView, TextView summary) {
        // Position 1 is preselected only when the SD card is both chosen and available, e.g.
        // usingSdCard=true with sdAvailable=false still preselects position 0.
        new CustomAlertDialogBuilder(this.context).setTitle(fragment.getString(R.string.setting_download_dir))
                .setSingleChoiceItems(this.adapter, (this.usingSdCard && this.sdAvailable) ? 1 : 0, new DownloadDirChoiceListener(this, summary)).show();
    }
}
