/*
 * Passes the drawable and the callback's current GIF and placeholder views to
 * HubItemViews.pauseGif on click, so the pause logic stays in that shared helper.
 */
package me.om.app.fragment;

import android.view.View;

import pl.droidsonroids.gif.GifDrawable;

final class GifToggleClickListener implements View.OnClickListener {
    final GifDrawable gifDrawable;
    final HubGifLoadCallback callback;

    GifToggleClickListener(HubGifLoadCallback callback, GifDrawable gifDrawable) {
        this.callback = callback;
        this.gifDrawable = gifDrawable;
    }

    @Override
    public final void onClick(View view) {
        HubItemViews.pauseGif(this.gifDrawable, this.callback.gifView, this.callback.placeholderView);
    }
}
