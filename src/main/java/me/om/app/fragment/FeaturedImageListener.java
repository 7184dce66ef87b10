/*
 * Handles a tap on a featured image. onClick passes the owning fragment, the image view and the
 * list's first element, cast to FeaturedProto.Featured, to FeaturedFragment.onImageClick.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import me.beldavia.protobuf.FeaturedProto;

final class FeaturedImageListener implements View.OnClickListener {
    final FeaturedFragment owner;
    final ImageView image;
    final List features;
    final int position;

    FeaturedImageListener(FeaturedFragment owner, ImageView image, List features, int pos) {
        this.owner = owner;
        this.image = image;
        this.features = features;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        // The list must be non-empty and hold a FeaturedProto.Featured at index 0, otherwise the
        // click throws.
        FeaturedFragment.onImageClick(
                this.owner, this.image, (FeaturedProto.Featured) this.features.get(0));
    }
}
