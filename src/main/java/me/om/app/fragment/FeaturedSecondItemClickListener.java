/*
 * Click handler that passes its stored icon, and the element at index 1 of its list cast to
 * FeaturedProto.Featured, to FeaturedFragment.onImageClick. The list must hold at least two
 * elements, and element 1 must be a Featured, or get or the cast throws.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import me.beldavia.protobuf.FeaturedProto;

final class FeaturedSecondItemClickListener implements View.OnClickListener {
	final FeaturedFragment featuredFragment;
	final ImageView icon;
	final List items;
	final int position;

	FeaturedSecondItemClickListener(FeaturedFragment featuredFragment,
			ImageView imageView, List list, int i) {
		this.featuredFragment = featuredFragment;
		icon = imageView;
		items = list;
		position = i;
	}

	public final void onClick(View view) {
		FeaturedFragment.onImageClick(
				featuredFragment, icon,
				(FeaturedProto.Featured) items.get(1));
	}
}
