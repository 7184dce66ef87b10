package me.om.app.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.b.f.a_2;

/**
 * Loading listener of one screenshot of the details page's gallery: a loaded picture ends the
 * gallery's loading spinner; a picture that fails to load leaves no empty slot.
 */
final class ScreenshotImageLoadListener implements a_2 {
    final AppDetailsFragment fragment;
    final View item;

    ScreenshotImageLoadListener(AppDetailsFragment fragment, View item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a() {
        if (fragment.isAdded()) {
            item.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        if (fragment.isAdded() && fragment.galleryLoading != null) {
            fragment.galleryLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void b() {
    }
}
