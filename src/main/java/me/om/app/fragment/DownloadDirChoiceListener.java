/*
 * Handles a pick in the download-directory dialog. It moves the radio selection and stores whether
 * the SD card is the destination. It then copies the picked title into the row's summary view and
 * the SettingItem, and refreshes the settings list.
 */
package me.om.app.fragment;

import android.content.DialogInterface;
import android.widget.TextView;

import me.beldavia.android.download.Helpers;

final class DownloadDirChoiceListener implements DialogInterface.OnClickListener {
    final DownloadDirDialogListener owner;
    final TextView summaryView;

    DownloadDirChoiceListener(DownloadDirDialogListener owner, TextView summaryView) {
        this.owner = owner;
        this.summaryView = summaryView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.adapter.setSelectedPosition(which);
        this.owner.adapter.notifyDataSetChanged();
        // Position 0 passes false and any other position passes true, e.g. which=1 gives true.
        Helpers.setDownloadDestinationInSD(this.owner.context, ((which != 0) ? 1 : 0) != 0);
        String title = this.owner.adapter.getItem(which).title;
        this.summaryView.setText(title);
        this.owner.setting.summary = title;
        this.owner.fragment.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
