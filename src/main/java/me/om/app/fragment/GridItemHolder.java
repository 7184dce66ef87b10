/*
 * Caches a grid cell's views; GridAdapter stores one in each cell's tag.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class GridItemHolder {
	ImageView iconView;
	TextView nameView;
	TextView sourceView;
    RatingBar ratingBar;	
	View dividerView;
	TextView ratingNumView; 
}
