/*
 * Keeps an optional progress bar in step with image loading: the two-argument a makes it visible,
 * and the three-argument a, which receives the Bitmap, hides it and records a view of imageUrl.
 */
package me.om.app.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import me.beldavia.utility.BeldaViaUtils;

final class ImageLoadListener extends com.d.a.b.f.c {
	final ShareImageBaseFragment fragment;
	final ProgressBar progressBar;
	final String imageUrl;

	ImageLoadListener(final ShareImageBaseFragment fragment, final ProgressBar progressBar, final String imageUrl) {
		this.fragment = fragment;
		this.progressBar = progressBar;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void a(String imageUri,
			View view) {
		super.a(imageUri, view);
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}	
	}
	@Override
	public final void a(String imageUri,
			View view, Bitmap loadedImage) {
		// The superclass call runs first, and the view is logged even when no progress bar was
		// given.
		super.a(imageUri, view, loadedImage);
		if (progressBar != null){
			progressBar.setVisibility(View.GONE);
		}
		// log
		BeldaViaUtils.logImageView(fragment.getActivity(), imageUrl);
	}
}
