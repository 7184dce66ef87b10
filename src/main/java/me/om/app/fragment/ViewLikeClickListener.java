package me.om.app.fragment;

import android.view.View;
import android.widget.TextView;

final class ViewLikeClickListener implements View.OnClickListener {

	final ImageDataLoader loader;
	final TextView view;

	ViewLikeClickListener(ImageDataLoader imageDataLoader, TextView view) {
		this.loader = imageDataLoader;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Starts a fresh ShareDetailLikeTask per click on the loader's fragment, updating the captured count
		// view.
		new ShareDetailLikeTask(this.loader.fragment, this.view).executeInParallel(new Void[0]);
	}
}
