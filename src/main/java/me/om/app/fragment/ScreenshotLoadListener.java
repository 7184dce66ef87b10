/*
 * Receives the screenshot callbacks for a ScreenshotFragment. Only the three-argument callback
 * carrying a bitmap does anything; the others are empty.
 */
package me.om.app.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.b.f.a_2;

final class ScreenshotLoadListener implements a_2 {
    final ScreenshotFragment fragment;
    
    ScreenshotLoadListener(ScreenshotFragment owner) {
        fragment = owner;
    }

    @Override
    public void a(String imageUri, View view) {
        
    }

    @Override
    public void a() {
        
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        // Views are changed only while the fragment is attached and a bitmap arrived. Each field
        // is null-checked because onCreateView is what sets them.
        if (fragment.isAdded() && loadedImage != null) {
            if (fragment.imageView != null) {
                fragment.imageView.setImageBitmap(loadedImage);
                fragment.imageView.setVisibility(View.VISIBLE);
            }
            if (fragment.emptyView != null) {
                fragment.emptyView.setVisibility(View.GONE);
            }
            
        }

    }

    @Override
    public void b() {

    }
}
