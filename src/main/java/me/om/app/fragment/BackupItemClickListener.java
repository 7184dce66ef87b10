package me.om.app.fragment;

import android.view.View;

import me.beldavia.model.LocalApkInfo;

/**
 * A tap on the row toggles selection only for status 0 or 2. The status is the one captured when
 * the row was bound.
 */
final class BackupItemClickListener implements View.OnClickListener {

    final int position;
    final LocalApkInfo backup;
    final BackupListAdapter adapter;

    BackupItemClickListener(BackupListAdapter a, LocalApkInfo bak, int pos) {
        adapter = a;
        backup = bak;
        position = pos;
    }

    @Override
    public final void onClick(View v) {
        if (backup.versionStatus == 0 || backup.versionStatus == 2) {
            adapter.toggleSelection(position);
            adapter.fragment.updateBatchState();
        }
    }
}
