package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Stored in the item view's tag by WallpaperListAdapter.bindView, so each view's children are looked
 * up only once.
 */
final class WallpaperListViewHolder {
	RelativeLayout layout;
	ImageView image;
	ImageView selectedIcon;
}
