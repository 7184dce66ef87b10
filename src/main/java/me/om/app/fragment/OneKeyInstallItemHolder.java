/*
 * Holds the views of one list item, including a checkable image and layout, so they are looked up
 * once and reused.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import me.beldavia.customview.CheckableImageView;
import me.beldavia.layout.CheckableRelativeLayout;

final class OneKeyInstallItemHolder {
	ImageView iconView;
	TextView nameView;
	TextView downloadsView;
	TextView categoryView;
	TextView sizeView;
	TextView ratingNumView; 
    CheckableImageView checkView;
	CheckableRelativeLayout itemLayout;
	TextView titleView;
	TextView moreView;
}
