/*
 * Starts a stopped GIF when clicked: it swaps the given preview image for the GIF view and starts
 * the drawable. Unlike GifPauseClickListener, it gets its views through the constructor rather
 * than from a download task. So one instance serves one drawable and one pair of views.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

final class GifPlaybackClickListener implements View.OnClickListener
{
  final ShareDetailFragment fragment;
  final GifImageView gifView;
  final ImageView previewView;
  final GifDrawable gifDrawable;

  GifPlaybackClickListener( ShareDetailFragment fragment, GifImageView gifView, ImageView preview, GifDrawable gifDrawable)
  {
	this.fragment = fragment;
	this.gifView = gifView;
	this.previewView = preview;
	this.gifDrawable = gifDrawable;
  }

  @Override
  public final void onClick(View view)
  {
    this.gifView.setVisibility(View.VISIBLE);
    this.previewView.setVisibility(View.GONE);
    this.gifDrawable.start();
  }
}
