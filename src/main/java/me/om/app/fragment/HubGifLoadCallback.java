package me.om.app.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;

import me.beldavia.utility.BeldaViaUtils;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Download callback for one hub GIF. It shows progress, caches the bytes and hands the decoded
 * drawable to the bound views.
 */
final class HubGifLoadCallback extends com.b.a.a.h {
    GifImageView gifView;
    ImageView placeholderView;
    private ProgressBar progressBar;
    private ImageView thumbView;
    private boolean stopOnLoad;
    private String expectedUrl;
    private boolean loading;

    HubGifLoadCallback() {
        this.loading = false;
    }

    /**
     * This must run before any callback fires, since every callback uses these views without null
     * checks.
     */
    public final void bind(ProgressBar progressBar, GifImageView gifView, ImageView placeholderView, ImageView thumbView, boolean stopOnLoad, String expectedUrl) {
        this.progressBar = progressBar;
        this.gifView = gifView;
        this.placeholderView = placeholderView;
        this.thumbView = thumbView;
        this.stopOnLoad = stopOnLoad;
        this.expectedUrl = expectedUrl;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    // Each callback below only updates the views when the request is the one bound to them
    @Override
    public final void c() {
        // An empty key returns early, so no view or flag changes.
        if (TextUtils.isEmpty(a().toString())) {
            return;
        }
        if (a().toString().equals(this.expectedUrl)) {
            this.gifView.setImageDrawable(null);
            this.loading = true;
            // The bar is reset to 0 and shown only if it was hidden, so a bar that is already
            // visible keeps its progress.
            if (this.progressBar.getVisibility() == View.GONE) {
                this.progressBar.setProgress(0);
                this.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void a(int current, int total) {
        if (TextUtils.isEmpty(a().toString())) {
            return;
        }
        // A total of 0 is skipped to avoid dividing by zero. For example, 512 of 2048 gives 25.
        // current * 100 must fit in an int, so current must stay below about 21.4 million.
        if (a().toString().equals(this.expectedUrl) && total != 0) {
            this.gifView.setImageDrawable(null);
            this.progressBar.setProgress((current * 100) / total);
        }
    }

    @Override
    public final void a(byte[] bytes) {
        if (TextUtils.isEmpty(a().toString())) {
            return;
        }
        if (a().toString().equals(this.expectedUrl)) {
            // The cache file name is the MD5 hex of the key plus ".gif". An existing file is
            // reused and the new bytes are not written.
            File gifCacheFile = BeldaViaUtils.getGifCacheFile(BeldaViaUtils.md5Hex(a().toString()) + ".gif");
            if (!gifCacheFile.exists()) {
                BeldaViaUtils.writeBytesToFile(bytes, gifCacheFile);
            }
            // A failed write leaves no file, so nothing below runs.
            if (gifCacheFile.exists()) {
                GifDrawable gifDrawable = null;
                try {
                    gifDrawable = new GifDrawable(gifCacheFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    gifCacheFile.delete();
                }
                // If decoding fails, this returns before the progress bar is hidden here.
                if (gifDrawable == null) {
                    return;
                }
                // With stopOnLoad the drawable stays paused behind the placeholder until the
                // placeholder is clicked.
                if (this.stopOnLoad) {
                    gifDrawable.stop();
                    this.placeholderView.setVisibility(View.VISIBLE);
                    this.placeholderView.setOnClickListener(new GifRestartClickListener(this, gifDrawable));
                } else {
                    gifDrawable.start();
                    this.placeholderView.setVisibility(View.GONE);
                    this.gifView.setVisibility(View.VISIBLE);
                }
                this.gifView.setImageDrawable(gifDrawable);
                this.progressBar.setVisibility(View.GONE);
                this.thumbView.setOnClickListener(new GifToggleClickListener(this, gifDrawable));
            }
        }
    }

    @Override
    public final void e() {
        if (TextUtils.isEmpty(a().toString())) {
            return;
        }
        if (a().toString().equals(this.expectedUrl)) {
            this.gifView.setImageDrawable(null);
            this.placeholderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void d() {
        if (TextUtils.isEmpty(a().toString())) {
            return;
        }
        // Clearing this flag lets HubGifDownloadClickListener start a new request.
        if (a().toString().equals(this.expectedUrl)) {
            this.loading = false;
            if (this.progressBar.getVisibility() == View.VISIBLE) {
                this.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
