/*
 * Handles a pick in the download-limit dialog by storing the picked index under
 * 'download_limit_index'. It then shows the matching choices entry in the row and in the
 * SettingItem summary before refreshing the list. choices must have an entry for every dialog
 * position.
 */
package me.om.app.fragment;

import android.content.DialogInterface;
import android.widget.TextView;

final class DownloadLimitChoiceListener implements DialogInterface.OnClickListener {
    final SettingsDownloadLimitListener host;
    final TextView limitView;

    DownloadLimitChoiceListener(SettingsDownloadLimitListener host, TextView limitView) {
        this.host = host;
        this.limitView = limitView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        host.preferences.edit().putInt("download_limit_index", which).commit();
        String instance = this.host.choices[which];
        this.limitView.setText(instance);
        this.host.item.summary = instance;
        this.host.fragment.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
