/*
 * Click handler that resumes a gif paused by HubItemViews.pauseGif. It shows the gif view, hides
 * the preview image that covers it and restarts the drawable's animation.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

final class GifToggleListener implements View.OnClickListener {
    final GifDrawable gifDrawable;
    final GifImageView gifView;
    final ImageView imageView;

    GifToggleListener(GifImageView gif, ImageView preview, GifDrawable drawable) {
        gifView = gif;
        imageView = preview;
        gifDrawable = drawable;
    }

    @Override
    public final void onClick(View view) {
        gifView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        gifDrawable.start();
    }
}
