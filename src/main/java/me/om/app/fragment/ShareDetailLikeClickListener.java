package me.om.app.fragment;

import android.view.View;
import android.widget.TextView;

final class ShareDetailLikeClickListener implements View.OnClickListener {  
	final ShareDetailFragment fragment;
	final TextView likeView;

	ShareDetailLikeClickListener(final ShareDetailFragment fragment, final TextView likeView)
	{
	this.fragment = fragment;
	this.likeView = likeView;	
	}

  @Override
  public final void onClick(View view)
  {
    // Each click starts a new task that toggles the like state and the count shown in likeView.
    new ShareDetailLikeTask(this.fragment, this.likeView).executeInParallel(new Void[0]);
  }
}
