/*
 * Handles Submit clicks for the rating dialog. With a nonzero rating it starts a
 * CommentSubmitThread carrying the app, the stars, the comment text and the nick name, shows a
 * confirmation toast and cancels the dialog.
 */
package me.beldavia.utility;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import me.om.ax.R;

final class RatingSubmitListener implements View.OnClickListener {
        final CommentDialog commentDialog;
        final RatingBar ratingBar;
        final EditText commentText;
        final AlertDialog dialog;

        RatingSubmitListener(CommentDialog commentDialog, RatingBar bar, EditText ratingInput, AlertDialog dialog) {
            this.commentDialog = commentDialog;
            this.ratingBar = bar;
            this.commentText = ratingInput;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // A zero rating does nothing and leaves the dialog open; the int cast truncates
            // fractions, so a rating of 3.5 would be sent as 3.
            float stars = ratingBar.getRating();
            if (stars != 0) {
                String nickName = commentDialog.nickNameInput.getText().toString();
                commentDialog.submitThread = new CommentSubmitThread(commentDialog, commentDialog.appId, commentDialog.appType, (int)stars, commentText.getText().toString(), nickName);
                commentDialog.submitThread.start();
                // The toast is shown right after start(), without waiting for the thread to save
                // anything.
                Toast.makeText(commentDialog.activity, R.string.rating_submit_ok, Toast.LENGTH_SHORT).show();
                // cancel() also fires the dialog's OnCancelListener, which is
                // RatingDialogCancelListener.
                dialog.cancel();
            }
        }
    }
