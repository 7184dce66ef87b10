/*
 * Starts a stopped GIF using the fragment's own gifView and gifTagView. The drawable is fixed at
 * construction, so each drawable needs its own listener.
 */
package me.om.app.fragment;

import android.view.View;

import pl.droidsonroids.gif.GifDrawable;

final class GifPreviewClickListener implements View.OnClickListener
{
  final ShareDetailFragment fragment;
  final GifDrawable gifDrawable;

  GifPreviewClickListener(ShareDetailFragment fragment, GifDrawable gifDrawable)
  {
	this.fragment = fragment;
	this.gifDrawable = gifDrawable;
  }

  @Override
  public final void onClick(View view)
  {
    // Shows the GIF view, hides gifTagView, then starts the drawable.
    fragment.gifView.setVisibility(View.VISIBLE);
    fragment.gifTagView.setVisibility(View.GONE);
    this.gifDrawable.start();
  }
}
