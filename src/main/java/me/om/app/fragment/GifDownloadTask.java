/*
 * Downloads a GIF for the detail screen, shows progress in a ProgressBar, caches the bytes to a
 * file and shows the decoded drawable in a GifImageView. setViews must run before any callback,
 * since every callback dereferences the views it stores. c() raises the downloading flag and d()
 * clears it, and ImageDownloadClickListener reads the flag through isDownloading to avoid a second
 * request. After a successful load, pauseAfterLoad decides whether the GIF plays at once or waits
 * behind the preview image; the pause and fullscreen listeners receive the decoded drawable.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import me.beldavia.utility.BeldaViaUtils;

final class GifDownloadTask extends com.b.a.a.h {
  final ShareDetailFragment fragment;
  GifImageView gifView;
  ImageView previewView;
  private ProgressBar progressBar;
  private ImageView toggleView;
  private boolean pauseAfterLoad;
  private boolean downloading = false;

  GifDownloadTask(ShareDetailFragment fragment) {
	super();
	this.fragment = fragment;
  }

  /**
   * fullscreenView is stored as toggleView; pauseAfterPlay becomes pauseAfterLoad and keeps the
   * loaded GIF stopped until the preview is tapped.
   */
  public final void setViews(ProgressBar progressBar, GifImageView gifView, ImageView previewView, ImageView fullscreenView, boolean pauseAfterPlay) {
	this.progressBar = progressBar;
	this.gifView = gifView;
	this.previewView = previewView;
	this.toggleView = fullscreenView;
	this.pauseAfterLoad = pauseAfterPlay;
  }

  public final boolean isDownloading()
  {
    return this.downloading;
  }

  @Override
  public final void c() {
    this.downloading = true;
    if (this.progressBar.getVisibility() == View.GONE) {
      this.progressBar.setProgress(0);
      this.progressBar.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void a(int current, int total) {
    // Converts progress to a percentage, e.g. 512 of 2048 gives 512 * 100 / 2048 = 25; a zero
    // total is skipped to avoid dividing by zero.
    if (total != 0)
      this.progressBar.setProgress(current * 100 / total);
  }

  @Override
  public final void a(byte[] data) {
    // cache the downloaded GIF under a hash of its request address
    File cacheFile = BeldaViaUtils.getGifCacheFile(BeldaViaUtils.md5Hex(a().toString()) + ".gif");
    // An existing cache file is reused as it is, so the new data is not written in that case.
    if (!cacheFile.exists())
      BeldaViaUtils.writeBytesToFile(data, cacheFile);
    // Checked again so that nothing is shown, and the progress bar stays visible, if the file
    // still does not exist after the write.
    if (cacheFile.exists()) {
      GifDrawable gifDrawable;
      try {
      	gifDrawable = new GifDrawable(cacheFile);
      }catch (IOException io) {
      	io.printStackTrace();
      	// A file that cannot be decoded is deleted so the next download writes it again instead of
      	// reusing it.
      	cacheFile.delete();
      	gifDrawable = null;
      	return;
      }

      if (this.pauseAfterLoad) {
        gifDrawable.stop();
        this.previewView.setVisibility(View.VISIBLE);
        this.gifView.setVisibility(View.GONE);
        this.previewView.setOnClickListener(new GifPauseClickListener(this, gifDrawable));
      } else {
        gifDrawable.start();
        this.previewView.setVisibility(View.GONE);
        this.gifView.setVisibility(View.VISIBLE);
      }
      this.gifView.setImageDrawable(gifDrawable);
      this.progressBar.setVisibility(View.GONE);
      this.toggleView.setOnClickListener(new GifFullscreenClickListener(this, gifDrawable));
    }
  }

  @Override
  public final void e() {
    // Falls back to the static preview and hides the GIF view.
    this.previewView.setVisibility(View.VISIBLE);
    this.gifView.setVisibility(View.GONE);
  }

  @Override
  public final void d() {
    this.downloading = false;
    if (this.progressBar.getVisibility() == View.VISIBLE)
      this.progressBar.setVisibility(View.GONE);
  }
}
