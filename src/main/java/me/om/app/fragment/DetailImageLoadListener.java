/*
 * Subclass of com.d.a.b.f.c whose overridden a shows the received bitmap in the stored ImageView
 * and then passes the wallpaper's detail image URL to imageLoader.a. Along with that URL go the
 * stored imageSize, the fragment's displayOptions, a FullImageLoadListener and an
 * ImageLoadProgressListener. The two new listeners share this object's progress wheel and image
 * view.
 */
package me.om.app.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.d.a.b.f_2;

import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.ui.ProgressWheel;

final class DetailImageLoadListener extends com.d.a.b.f.c {
	
	public DetailImageLoadListener(WallpaperDetailPageFragment fragment, ProgressWheel progressWheel, f_2 imageLoader, WallpaperItemProto.WallpaperItem wallpaper, com.d.a.b.a.f imageSize, ImageView imageView) {
		this.fragment = fragment;
		this.progressWheel = progressWheel;
		this.imageLoader = imageLoader;
		this.wallpaper = wallpaper;
		this.imageSize = imageSize;
		this.imageView = imageView;
	}

	final WallpaperDetailPageFragment fragment;
	
	private ProgressWheel progressWheel;
	
	private f_2 imageLoader;
	
	private WallpaperItemProto.WallpaperItem wallpaper;
	
	private com.d.a.b.a.f imageSize;
	
	private ImageView imageView;
	
	@Override
	public final void a(String imageUri, View view, Bitmap loadedImage) {
		WallpaperDetailPageFragment.showBitmap(loadedImage, imageView);

		// Both listeners get the same progressWheel, so the wheel that ImageLoadProgressListener
		// reveals is the one FullImageLoadListener later hides.
		imageLoader.a(wallpaper.getDetailImg(),imageSize,fragment.displayOptions,new FullImageLoadListener(fragment,progressWheel,imageView),
				new ImageLoadProgressListener(fragment, progressWheel));
	}

}
