/*
 * Click listener for the rating dialog's Cancel button; its body is empty, so only the dialog's
 * default dismissal happens.
 */
package me.beldavia.utility;

import android.content.DialogInterface;

final class RatingDialogNegativeListener implements
        DialogInterface.OnClickListener {
    final CommentDialog commentDialog;

    RatingDialogNegativeListener(CommentDialog commentDialog) {
        this.commentDialog = commentDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
