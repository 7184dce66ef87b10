/*
 * Listener given to the builder for the Submit button; CommentDialog then replaces the button's
 * click handling with RatingSubmitListener, so this body stays empty.
 */
package me.beldavia.utility;

import android.content.DialogInterface;

final class RatingDialogPositiveListener implements DialogInterface.OnClickListener {
        final CommentDialog commentDialog;

        RatingDialogPositiveListener(CommentDialog commentDialog) {
            this.commentDialog = commentDialog;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }
