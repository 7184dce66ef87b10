/*
 * Plain holder with no behavior that groups the widgets of one app list row, so they can be kept
 * together, for example as a view tag.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

final class AppItemViewHolder {
	ImageView icon;
	TextView name;
	RatingBar ratingBar;
	TextView author;
	ImageView operation;
	TextView status;
	LinearLayout identifierLayout;
	LinearLayout priceLayout;
	TextView price;
	View divider;
	ImageView adFlag;
}
