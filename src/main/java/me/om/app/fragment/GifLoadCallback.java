/*
 * Callback for one GIF download bound to a recycled list row. init fills in the row's views,
 * position and details. isCurrentTag reads the view's tag as a WeakReference and matches it
 * against this callback, and each of c, a(int,int), a(byte[]), e and d returns early on a
 * mismatch. c shows the progress bar, a(int,int) moves it, a(byte[]) caches the bytes and shows
 * the GIF, and e and d clear the loading flag. markVisible decides whether the finished GIF plays
 * at once or waits behind a tag icon.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import me.om.ax.R;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.BeldaViaUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

final class GifLoadCallback extends com.b.a.a.h {
    final ShareImageBaseFragment fragment;
    public ImageDetailsProto.ImageDetails details;
    public GifImageView gifView;
    ImageView gifTag;
    int position;
    private ImageView playButton;
    /**
     * Reset to false by each init; if it is still false when the data arrives, the GIF is stopped
     * and a play tag is shown instead.
     */
    private boolean shown;
    private ProgressBar progressBar;
    /**
     * Set true by c and false by e or d; read through isLoading.
     */
    private boolean loading = false;

    GifLoadCallback(ShareImageBaseFragment fragment) {
        this.fragment = fragment;
    }

    public final void init(ProgressBar progressBar, GifImageView gifView,
                           ImageView gifTag, ImageView playButton, int position,
                           ImageDetailsProto.ImageDetails details) {
        this.progressBar = progressBar;
        this.gifView = gifView;
        this.gifTag = gifTag;
        this.playButton = playButton;
        this.position = position;
        this.shown = false;
        this.details = details;
    }

    public final void markVisible() {
        this.shown = true;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    // The view may have been recycled for another item; only the callback in its tag may update it.
    private boolean isCurrentTag() {
        WeakReference tagRef = (WeakReference) this.gifView.getTag();

        return (tagRef != null) && (tagRef.get() != null)
                && (this == tagRef.get());
    }

    @Override
    public final void c() {
        if (isCurrentTag()) {
            this.loading = true;
            // The bar restarts at zero only when it was hidden, so a bar that is
            // already visible keeps its progress.
            if (this.progressBar.getVisibility() == View.GONE) {
                this.progressBar.setProgress(0);
                this.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void a(int i, int j) {
        // A zero total returns early, so the division below never divides by zero; otherwise 512
        // of 2048 gives 25.
        if (!this.isCurrentTag() || j == 0)
            return;
        this.progressBar.setProgress(i * 100 / j);
    }

    @Override
    public final void a(byte[] data) {
        if (!this.isCurrentTag())
            return;
        // The cache file name is the MD5 hex of a()'s string form plus .gif, so an existing file
        // is reused and not rewritten.
        File file = BeldaViaUtils.getGifCacheFile(BeldaViaUtils.md5Hex(a().toString())
                + ".gif");
        if (!file.exists())
            BeldaViaUtils.writeBytesToFile(data, file);
        // Checked again because the write may not have produced the file; in that case the row is
        // left as it is, progress bar included.
        if (file.exists()) {
            gifTag.setImageDrawable(this.fragment.getResources().getDrawable(
                    R.drawable.gif_tag_icon_play));
            GifDrawable gifDrawable = null;
            try {
                gifDrawable = new GifDrawable(file);
            } catch (IOException e) {
                e.printStackTrace();
                // A file that fails to decode is deleted so a later load writes it afresh; the row
                // below still proceeds with a null drawable.
                file.delete();
            }
            if ((this.shown)) {
                if (gifDrawable != null) {
                    gifDrawable.start();
                }
                gifTag.setVisibility(View.GONE);
                gifView.setVisibility(View.VISIBLE);
            } else {
                if (gifDrawable != null) {
                    gifDrawable.stop();
                }
                gifTag.setVisibility(View.VISIBLE);
                gifTag.setOnClickListener(new GifPlayClickListener(this));
            }

            if (gifDrawable != null) {
                this.gifView.setImageDrawable(gifDrawable);
            }
            this.progressBar.setVisibility(View.GONE);

            // The replay listener gets the drawable even when it is null; it then does nothing on
            // click.
            this.playButton.setOnClickListener(new GifReplayClickListener(this, gifDrawable));
        }
    }

    @Override
    public final void e() {
        if (!this.isCurrentTag()) {
            return;
        }
        this.loading = false;
        // Unlike d, this leaves the progress bar as it is and only brings back the tag icon.
        this.gifTag.setVisibility(View.VISIBLE);
    }

    @Override
    public final void d() {
        if (!this.isCurrentTag()) {
            return;
        }
        this.loading = false;
        if (this.progressBar.getVisibility() == View.VISIBLE)
            this.progressBar.setVisibility(View.GONE);
    }
}
