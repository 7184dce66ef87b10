package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import me.beldavia.protobuf.FeaturedProto;

/**
 * Click listener for a featured image. It stores the fragment, the image view, the list and a
 * position, and forwards to onImageClick.
 */
final class FeaturedImageClickListener implements View.OnClickListener {
    FeaturedImageClickListener(FeaturedFragment ft, ImageView imageview,
            List featuredlist, int position) {
        owner = ft;
        imageView = imageview;
        featuredList = featuredlist;
        index = position;
    }

    @Override
    public final void onClick(View view) {
        FeaturedFragment.onImageClick(owner, imageView, (FeaturedProto.Featured) featuredList.get(1));
    }

    final FeaturedFragment owner;
    final ImageView imageView;
    final List featuredList;
    final int index;
}
