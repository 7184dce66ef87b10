package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Click handler that toggles GIF playback through the views fixed when the listener was built.
 */
final class HubGifPlayClickListener implements View.OnClickListener {
    final GifDrawable gifDrawable;
    final GifImageView gifView;
    final ImageView placeholderView;

    HubGifPlayClickListener(GifDrawable gifDrawable, GifImageView gifView, ImageView placeholderView) {
        this.gifDrawable = gifDrawable;
        this.gifView = gifView;
        this.placeholderView = placeholderView;
    }

    @Override
    public final void onClick(View view) {
        // Play state and visibility are switched by the shared toggle helper, not in this class.
        HubItemViews.pauseGif(this.gifDrawable, this.gifView, this.placeholderView);
    }
}
