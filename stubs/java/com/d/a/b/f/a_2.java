// Stand-in for the image loader's loading listener (com.d.a.b.f.a_2): called back on the main
// thread when a load starts, fails, completes or is cancelled.
package com.d.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public interface a_2 {
    /** The load of imageUri into view has started. */
    void a(String imageUri, View view);

    /** The load failed. */
    void a();

    /** The load finished with loadedImage. */
    void a(String imageUri, View view, Bitmap loadedImage);

    /** The load was cancelled (the view was given another URL, or the loader stopped). */
    void b();
}
