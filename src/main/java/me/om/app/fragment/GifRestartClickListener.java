/*
 * Shows a hub item's GIF view, hides its placeholder and starts the drawable on click. Both views
 * are read from the shared HubGifLoadCallback at click time.
 */
package me.om.app.fragment;

import android.view.View;

import pl.droidsonroids.gif.GifDrawable;

final class GifRestartClickListener implements View.OnClickListener {
    final GifDrawable gifDrawable;
    final HubGifLoadCallback callback;

    GifRestartClickListener(HubGifLoadCallback callback, GifDrawable gifDrawable) {
        this.callback = callback;
        this.gifDrawable = gifDrawable;
    }

    @Override
    public final void onClick(View view) {
        // The views come from the callback's fields when the click happens, not when the listener
        // is built.
        this.callback.gifView.setVisibility(View.VISIBLE);
        this.callback.placeholderView.setVisibility(View.GONE);
        this.gifDrawable.start();
    }
}
