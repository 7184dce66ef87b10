/*
 * Caches a result cell's container, image and selection mark for bindView.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;

final class WallpaperItemViewHolder {
	RelativeLayout layout;
	ImageView image;
	ImageView selectedMark;
}
