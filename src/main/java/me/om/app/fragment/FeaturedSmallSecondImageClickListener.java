package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import me.beldavia.protobuf.FeaturedProto;

final class FeaturedSmallSecondImageClickListener implements View.OnClickListener {

    FeaturedSmallSecondImageClickListener(FeaturedFragment fragment, ImageView imageView, List list, int position) {

        owner = fragment;
        this.imageView = imageView;
        this.list = list;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
    	// Opens the list's element at index 1, cast to FeaturedProto.Featured. A list with fewer
    	// than two elements throws IndexOutOfBoundsException.
    	FeaturedFragment.onImageClick(owner, imageView, (FeaturedProto.Featured) list.get(1));
    }

    final FeaturedFragment owner;
    final ImageView imageView;
    final List list;
    final int position;
}
