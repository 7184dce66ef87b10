/*
 * Groups references to the child views of one shared-item layout. It has no logic, and nothing in
 * this class assigns its fields, so each one stays null until outside code sets it.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

final class ShareItemViewHolder {

	LinearLayout rootLayout;

	ImageView thumbnailImage;
	LinearLayout contentLayout;
	ImageView avatarImage;
	TextView titleText;
	TextView priceText;
	LinearLayout footerLayout;
	TextView dateText;
	TextView countText;
	RatingBar ratingBar;
	TextView subtitleText;
	View itemView;

	ShareItemViewHolder() {
	}
}
