package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import me.beldavia.protobuf.FeaturedProto;

/**
 * Third image of a landscape row of small featured images: opens the list's element at index 2.
 */
final class LandSmallThirdImageClickListener implements View.OnClickListener {

    LandSmallThirdImageClickListener(FeaturedFragment fragment, ImageView imageView, List list, int position) {
        owner = fragment;
        this.imageView = imageView;
        this.list = list;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FeaturedFragment.onImageClick(owner, imageView, (FeaturedProto.Featured) list.get(2));
    }

    final FeaturedFragment owner;
    final ImageView imageView;
    final List list;
    final int position;
}
