/*
 * Click handler that requests fragment.imageUrl through ApiClient, with the shared GifDownloadTask
 * as its callback. It skips the request while that task reports a download in progress, so
 * repeated taps do not start duplicate downloads.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.request.ApiClient;

final class ImageDownloadClickListener implements View.OnClickListener {
  final ShareDetailFragment fragment;

  final GifDownloadTask downloadTask;

  ImageDownloadClickListener( ShareDetailFragment fragment, GifDownloadTask downloadTask )
  {
	this.fragment = fragment;
	this.downloadTask = downloadTask;
  }

  @Override
  public final void onClick(View view)
  {
    if (!this.downloadTask.isDownloading())
      ApiClient.request(fragment.getActivity(), fragment.imageUrl, this.downloadTask);
  }
}
