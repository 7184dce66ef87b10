/*
 * Multi-choice handler that stores each toggled option as a boolean under keys[which]. Index 1 is
 * also passed to DownloadManager.setUpdateNotify, so keys must follow the same order as the
 * dialog's labels.
 */
package me.om.app.fragment;

import android.content.DialogInterface;

import me.beldavia.android.download.DownloadManager;

final class NotifyOptionChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final NotifyOptionsListener owner;

    NotifyOptionChoiceListener(NotifyOptionsListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        owner.prefs.edit().putBoolean(owner.keys[which], isChecked).commit();
        if (which == 1) {
            DownloadManager.setUpdateNotify(owner.fragment.getActivity(), isChecked);
        }
    }
}
