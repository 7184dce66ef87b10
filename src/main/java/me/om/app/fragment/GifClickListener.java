/*
 * Handles a tap on the foreground layer of a GIF row whose file is already cached. It asks the
 * fragment to stop that row's drawable, passing the play-tag view, the position and the item so
 * the fragment can update the row.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;

import me.beldavia.protobuf.ImageDetailsProto;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

final class GifClickListener implements android.view.View.OnClickListener {
    final ShareImageListAdapter owner;
    final GifDrawable gif;
    final GifImageView gifView;
    final ImageView tagView;
    final int position;
    final ImageDetailsProto.ImageDetails details;
    GifClickListener(final ShareImageListAdapter owner, final GifDrawable gif, final GifImageView gifView, final ImageView tagView, final int position, final ImageDetailsProto.ImageDetails details) {
        super();
        this.owner = owner;
        this.gif = gif;
        this.gifView = gifView;
        this.tagView = tagView;
        this.position = position;
        this.details = details;
    }
    
    @Override
    public final void onClick(View v) {
        // Without a drawable there is nothing to stop, so the tap is ignored.
        if (gif != null) {
            owner.fragment.stopGif(gif, tagView, position, details);
        }
    }
}
