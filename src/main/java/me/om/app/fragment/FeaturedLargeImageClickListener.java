package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;

import me.beldavia.protobuf.FeaturedProto;

/**
 * Captures the icon and the featured entry so a tap opens them through
 * FeaturedFragment.onImageClick.
 */
final class FeaturedLargeImageClickListener implements View.OnClickListener {
	final FeaturedFragment owner;
	final ImageView icon;
	final FeaturedProto.Featured featured;
	final int position;

	FeaturedLargeImageClickListener(FeaturedFragment owner, ImageView homeAppIcon,
			FeaturedProto.Featured exhibition, int position) {
		this.owner = owner;
		icon = homeAppIcon;
		featured = exhibition;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		FeaturedFragment.onImageClick(owner, icon, featured);
	}
}
