/*
 * Keeps the rating dialog's Submit button enabled only while the bar shows more than zero stars,
 * the same rule CommentDialog.show applies when the dialog opens.
 */
package me.beldavia.utility;

import android.widget.Button;
import android.widget.RatingBar;

final class StarRatingChangeListener implements
        RatingBar.OnRatingBarChangeListener {
    final CommentDialog commentDialog;
    final RatingBar ratingBar;
    final Button button;

    StarRatingChangeListener(CommentDialog commentDialog, RatingBar bar, Button button) {
        this.commentDialog = commentDialog;
        this.ratingBar = bar;
        this.button = button;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
            boolean fromUser) {
        // Reads the stored bar rather than the rating argument; as wired in CommentDialog both
        // refer to the same bar, so clearing it to zero disables Submit again.
        if (this.ratingBar.getRating() > 0) {
            button.setClickable(true);
            button.setEnabled(true);
        } else {
            button.setClickable(false);
            button.setEnabled(false);
        }
    }
}
