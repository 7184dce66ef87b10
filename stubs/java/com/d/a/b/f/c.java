// Stand-in for the image loader's empty loading listener (com.d.a.b.f.c): subclasses override
// only the callbacks they need.
package com.d.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public class c implements a_2 {
    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a() {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void b() {
    }
}
