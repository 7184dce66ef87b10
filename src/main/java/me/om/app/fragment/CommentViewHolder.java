/*
 * Holds a comment row's child views; it is stored as the row tag so ReviewAdapter can reuse them.
 */
package me.om.app.fragment;

import android.widget.RatingBar;
import android.widget.TextView;

final class CommentViewHolder {
	TextView authorView;
	TextView bodyView;
	TextView timeView;
	RatingBar yellowRatingBar;
	RatingBar grayRatingBar;
}
