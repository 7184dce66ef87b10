/*
 * Subclass of com.d.a.b.f.c whose overridden a puts the received bitmap into the stored ImageView,
 * hides the shared progress wheel and makes the view open fullscreen on click.
 */
package me.om.app.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import me.beldavia.ui.ProgressWheel;

final class FullImageLoadListener extends com.d.a.b.f.c {
	
	public FullImageLoadListener(WallpaperDetailPageFragment fragment, ProgressWheel progressWheel, ImageView imageView) {
		this.fragment = fragment;
		this.progressWheel = progressWheel;
		this.imageView = imageView;
	}

	final WallpaperDetailPageFragment fragment;

	private ImageView imageView;
	
	private ProgressWheel progressWheel;

	@Override
	public final void a(final String imageUri, View view, Bitmap loadedImage) {
		imageView.setImageBitmap(loadedImage);
		progressWheel.setVisibility(View.GONE);
		// The URI passed into a becomes the fullscreen target, so a click opens the same image
		// that was just displayed.
		imageView.setOnClickListener(new FullImageClickListener(this,imageUri));
	}

}
