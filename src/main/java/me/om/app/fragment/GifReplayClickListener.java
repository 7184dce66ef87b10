/*
 * Click handler on a row's play button that passes the decoded GIF, its tag view, position and
 * details to the fragment's stopGif; with a null drawable the click does nothing.
 */
package me.om.app.fragment;

import android.view.View;

import pl.droidsonroids.gif.GifDrawable;

final class GifReplayClickListener implements View.OnClickListener {
    final GifLoadCallback holder;
    final GifDrawable gifDrawable;

    GifReplayClickListener(GifLoadCallback holder,
                           GifDrawable gifDrawable) {
        this.holder = holder;
        this.gifDrawable = gifDrawable;
    }

    @Override
    public final void onClick(View view) {
        if (this.gifDrawable != null)
            holder.fragment.stopGif(this.gifDrawable, this.holder.gifTag, this.holder.position,
                    this.holder.details);
    }
}
