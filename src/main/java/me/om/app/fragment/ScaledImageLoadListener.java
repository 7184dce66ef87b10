/*
 * Load callbacks for images shown at a fixed aspect ratio. While loading, the optional progress
 * bar is shown. Once the Bitmap arrives, it is cropped from the top to that ratio and set on the
 * ImageView here; then the bar is hidden and the view logged.
 */
package me.om.app.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import me.beldavia.utility.BeldaViaUtils;

final class ScaledImageLoadListener extends com.d.a.b.f.c {
	final ShareImageBaseFragment fragment;
	final ProgressBar progressBar;
	final int scaleNumerator;
	final int scaleDenominator;
	final ImageView imageView;
	final String imageUrl;

	ScaledImageLoadListener(final ShareImageBaseFragment fragment, final ProgressBar progressBar, final int scaleNumerator, final int scaleDenominator, final ImageView imageView, final String imageUrl) {
		this.fragment = fragment;
		this.progressBar = progressBar;
		this.scaleNumerator = scaleNumerator;
		this.scaleDenominator = scaleDenominator;
		this.imageView = imageView;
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
		int width = loadedImage.getWidth();
		// loadImage passes h and w as numerator and denominator. For a request with w 300 and h
		// 400 and an 800x2000 bitmap, height becomes 800*400/300 = 1066, which fits within 2000.
		// Any taller result is capped at the bitmap's own height.
		int height = width * scaleNumerator / scaleDenominator;
		if (height >= loadedImage.getHeight()) height = loadedImage.getHeight();

		loadedImage = Bitmap.createBitmap(loadedImage, 0, 0, width , height);
		imageView.setImageBitmap(loadedImage);

		if(progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}

		// log
		BeldaViaUtils.logImageView(fragment.getActivity(), imageUrl);
	}
}
