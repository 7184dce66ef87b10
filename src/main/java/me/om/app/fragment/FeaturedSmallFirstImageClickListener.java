package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import me.beldavia.protobuf.FeaturedProto;

/**
 * Forwards the clicked icon view and a featured entry to the fragment; list must be non-empty and
 * hold FeaturedProto.Featured items.
 */
final class FeaturedSmallFirstImageClickListener implements View.OnClickListener {
    final FeaturedFragment owner;
    final ImageView icon;
    final List list;
    final int position;

    FeaturedSmallFirstImageClickListener(FeaturedFragment fragment, ImageView iconView, List list, int position) {
        this.owner = fragment;
        this.icon = iconView;
        this.list = list;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FeaturedFragment.onImageClick(owner, icon, (FeaturedProto.Featured) list.get(0));
    }
}
