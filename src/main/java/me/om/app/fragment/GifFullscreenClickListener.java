/*
 * Click handler that passes the drawable decoded by GifDownloadTask, together with the fragment's
 * own gifView and gifTagView, to the fragment's pauseGif.
 */
package me.om.app.fragment;

import android.view.View;

import pl.droidsonroids.gif.GifDrawable;

final class GifFullscreenClickListener implements View.OnClickListener {
	
	final GifDownloadTask task;
	final GifDrawable gifDrawable;

	GifFullscreenClickListener(GifDownloadTask task, GifDrawable gifDrawable)
	{
		this.task = task;
		this.gifDrawable = gifDrawable;
	}

  @Override
  public final void onClick(View view)
  {
    task.fragment.pauseGif(this.gifDrawable, this.task.fragment.gifView, this.task.fragment.gifTagView);
  }
}
