package me.om.app.fragment;

import android.content.DialogInterface;

/**
 * Drops the details page's rating dialog on cancel, so the next tap builds a fresh one.
 */
final class CommentDialogCancelListener implements DialogInterface.OnCancelListener {
    final AppDetailsFragment fragment;

    CommentDialogCancelListener(AppDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.commentSubmitter = null;
    }
}
