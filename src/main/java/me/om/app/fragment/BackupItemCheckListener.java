package me.om.app.fragment;

import android.view.View;

/**
 * Toggles one row from its checkbox. toggleSelection already refreshes batch state, so the second
 * call recomputes the same result.
 */
final class BackupItemCheckListener implements View.OnClickListener {

    final int position;
    final BackupListAdapter adapter;

    BackupItemCheckListener(BackupListAdapter a, int pos) {
        adapter = a;
        position = pos;
    }

    @Override
    public final void onClick(View v) {
        adapter.toggleSelection(position);
        adapter.fragment.updateBatchState();
    }
}
