/*
 * Subclass of com.d.a.b.f.c whose overridden a only binds an ImageViewClickListener for the given
 * URI to the received view.
 */
package me.om.app.fragment;

import android.graphics.Bitmap;
import android.view.View;

final class ImageViewLoadListener extends com.d.a.b.f.c {
	
	ImageViewLoadListener(WallpaperDetailFragment fragment) {
		this.fragment = fragment;
	}

	final WallpaperDetailFragment fragment;

	@Override
	public final void a(String imageUri, View view, Bitmap loadedImage) {
		view.setOnClickListener(new ImageViewClickListener(this,imageUri));
	}

}
