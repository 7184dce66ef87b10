/*
 * Swaps a placeholder image for its GIF view and starts the GIF playing on click. All three
 * objects are fixed when the listener is built.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

final class GifShowClickListener implements View.OnClickListener {
    final GifImageView gifView;
    final ImageView placeholderView;
    final GifDrawable gifDrawable;

    GifShowClickListener(GifImageView gifView, ImageView placeholderView, GifDrawable gifDrawable) {
        this.gifView = gifView;
        this.placeholderView = placeholderView;
        this.gifDrawable = gifDrawable;
    }

    @Override
    public final void onClick(View view) {
        // The GIF is shown before the placeholder is hidden, and GONE also frees the placeholder's
        // layout space.
        this.gifView.setVisibility(View.VISIBLE);
        this.placeholderView.setVisibility(View.GONE);
        this.gifDrawable.start();
    }
}
