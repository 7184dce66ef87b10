// Stand-in for the image loader's display-options builder (com.d.a.b.e_2).
package com.d.a.b;

public final class e_2 {
    int loadingImage;
    boolean cacheInMemory;
    boolean cacheOnDisk;
    boolean resetView;
    boolean decodeToSize;

    public e_2() {
    }

    /** Drawable or color resource shown while loading and after a failure; 0 shows nothing. */
    public e_2 a(int resId) {
        this.loadingImage = resId;
        return this;
    }

    /** Keep decoded bitmaps in the memory cache. */
    public e_2 a(boolean cache) {
        this.cacheInMemory = cache;
        return this;
    }

    /** Keep downloaded files in the disk cache. */
    public e_2 b(boolean cache) {
        this.cacheOnDisk = cache;
        return this;
    }

    /** Clear the view before a load starts. */
    public e_2 b() {
        this.resetView = true;
        return this;
    }

    /** Decode down to the target size instead of the full picture. */
    public e_2 a() {
        this.decodeToSize = true;
        return this;
    }

    public d_2 d() {
        return new d_2(this);
    }
}
