/*
 * Handles a pick in the max-download dialog, acting only while the fragment is added. It stores
 * both the numeric option value and the picked index, then shows a formatted summary in the row
 * and in the SettingItem.
 */
package me.om.app.fragment;

import android.content.DialogInterface;
import android.widget.TextView;

import me.om.ax.R;

final class MaxDownloadChoiceListener implements DialogInterface.OnClickListener {
    final MaxDownloadDialogListener owner;
    final TextView summaryView;

    MaxDownloadChoiceListener(MaxDownloadDialogListener owner, TextView summaryView) {
        this.owner = owner;
        this.summaryView = summaryView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (owner.fragment.isAdded()) {
            // Integer.valueOf parses the option text, so each options entry must be a decimal
            // number or this throws NumberFormatException.
            owner.prefs.edit().putInt("setting_download_max_num", Integer.valueOf(owner.options[which])).commit();
            owner.prefs.edit().putInt("max_download_setting_index", which).commit();
            String display;
            // Index 0 uses the singular summary string and every later index uses the plural one.
            if (which > 0) {
                display = owner.fragment.getString(R.string.setting_download_summary_multiple, owner.options[which]);
            } else {
                display = owner.fragment.getString(R.string.setting_download_summary, owner.options[which]);
            }
            summaryView.setText(display);
            owner.setting.summary = display;
            owner.fragment.adapter.notifyDataSetChanged();
            dialog.dismiss();
        }
    }
}
