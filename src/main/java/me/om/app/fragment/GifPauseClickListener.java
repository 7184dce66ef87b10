/*
 * Resumes a GIF that GifDownloadTask left stopped. A click on the preview brings the task's GIF
 * view back, hides the preview and starts the drawable.
 */
package me.om.app.fragment;

import android.view.View;

import pl.droidsonroids.gif.GifDrawable;

final class GifPauseClickListener implements View.OnClickListener
{
  final GifDownloadTask task;
  final GifDrawable gifDrawable;

  GifPauseClickListener(GifDownloadTask gifDownloadTask, GifDrawable gifDrawable)
  {
	this.task = gifDownloadTask;
	this.gifDrawable = gifDrawable;
  }

  @Override
  public final void onClick(View view)
  {
    this.task.gifView.setVisibility(View.VISIBLE);
    this.task.previewView.setVisibility(View.GONE);
    this.gifDrawable.start();
  }
}
