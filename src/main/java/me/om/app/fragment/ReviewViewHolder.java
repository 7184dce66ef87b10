/*
 * Child views of a review row, cached as the row's tag by ActivityReviewAdapter.bindView.
 */
package me.om.app.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ReviewViewHolder {
	LinearLayout contentLayout;
	TextView contentView;
	TextView userNameView;
	TextView timeView;
}
