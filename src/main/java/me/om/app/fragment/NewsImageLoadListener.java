/*
 * Callbacks passed with the review header's image request. Of its four methods only the one
 * receiving a URI, a view and a bitmap acts: it casts the view to ImageView and hands a non-null
 * bitmap to ImageUtils.showBitmap.
 */
package me.om.app.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.d.a.b.f.a_2;

import me.beldavia.utility.ImageUtils;

final class NewsImageLoadListener implements a_2 {
	final ActivityReviewBaseFragment fragment;

	NewsImageLoadListener(ActivityReviewBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(String imageUri, View view) {
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			ImageUtils.showBitmap(this.fragment.getActivity(), imageView, loadedImage);
		}
	}

	@Override
	public final void b() {
	}
}
