/*
 * Caches the subviews of one app_grid_item cell so AppGridAdapter.bindView can skip repeated
 * lookups.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class GridViewHolder {
	ImageView icon;
	TextView name;
	TextView sourceMarking;
	RatingBar ratingBar;
	TextView ratingNum;
}
