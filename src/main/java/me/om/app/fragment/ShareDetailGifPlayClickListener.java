package me.om.app.fragment;

import android.view.View;

import pl.droidsonroids.gif.GifDrawable;

final class ShareDetailGifPlayClickListener implements View.OnClickListener {

  final ShareDetailFragment fragment;
  final GifDrawable gifDrawable;

  ShareDetailGifPlayClickListener(ShareDetailFragment fragment, GifDrawable gifDrawable) {
    this.fragment = fragment;
    this.gifDrawable = gifDrawable;
  }

  @Override
  public final void onClick(View view)
  {
    // Uses the fragment's gifView and gifTagView as they are at click time, not views captured at
    // construction.
    this.fragment.pauseGif(this.gifDrawable, this.fragment.gifView, this.fragment.gifTagView);
  }
}
