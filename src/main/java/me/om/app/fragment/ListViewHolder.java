/*
 * Holds the subviews of one app list row, including order number, last update, status and
 * hourglass, for reuse across binds.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import me.beldavia.layout.RobotoTextView;

final class ListViewHolder {
	ImageView icon;
	RobotoTextView orderNumber;
	RobotoTextView lastUpdate;
	RobotoTextView name;
	TextView author;
	RatingBar ratingBar;
	ImageView operation;
	TextView status;
	ImageView hourglass;
}
