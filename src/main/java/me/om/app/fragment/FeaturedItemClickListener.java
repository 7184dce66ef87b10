/*
 * Ties one featured icon and its list of featured items to a click handler; the fragment, view,
 * list and position are fixed at construction, and each click passes the icon and a Featured entry
 * to the fragment's static handler.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import me.beldavia.protobuf.FeaturedProto;

/**
 * Click handler for a featured icon. It passes the icon and a featured item to
 * FeaturedFragment.onImageClick.
 */
final class FeaturedItemClickListener implements View.OnClickListener {
    final FeaturedFragment featuredFragment;
    final ImageView icon;
    final List items;
    final int position;

    FeaturedItemClickListener(FeaturedFragment instance, ImageView imageView, List list, int i) {
        super();
        featuredFragment = instance;
        icon = imageView;
        items = list;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        // Takes the first list element, so the list must be non-empty and hold a
        // FeaturedProto.Featured there, or get or the cast throws when clicked.
        FeaturedProto.Featured featured = (FeaturedProto.Featured) items.get(0);
        FeaturedFragment
                .onImageClick(featuredFragment, icon, featured);
    }
}
