// Stand-in for the image loader's display options (com.d.a.b.d_2), built by e_2: what to show
// while loading, which caches to use, whether to clear the view first and whether to decode down
// to the target size.
package com.d.a.b;

public final class d_2 {
    final int loadingImage;
    final boolean cacheInMemory;
    final boolean cacheOnDisk;
    final boolean resetView;
    final boolean decodeToSize;

    d_2(e_2 builder) {
        this.loadingImage = builder.loadingImage;
        this.cacheInMemory = builder.cacheInMemory;
        this.cacheOnDisk = builder.cacheOnDisk;
        this.resetView = builder.resetView;
        this.decodeToSize = builder.decodeToSize;
    }
}
