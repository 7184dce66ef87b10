/*
 * Cancel listener for the rating dialog; on cancel it passes CommentDialog's current
 * cancelListener to setCancelListener, which leaves that field unchanged.
 */
package me.beldavia.utility;

import android.content.DialogInterface;

final class RatingDialogCancelListener implements
        DialogInterface.OnCancelListener {
    final CommentDialog commentDialog;

    RatingDialogCancelListener(CommentDialog commentDialog) {
        this.commentDialog = commentDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        commentDialog.setCancelListener(commentDialog.cancelListener);
    }
}
