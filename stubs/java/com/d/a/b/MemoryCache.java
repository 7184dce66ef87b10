// Stand-in for the image loader's memory cache (returned by com.d.a.b.f_2.b()): decoded bitmaps
// kept by key, least recently used dropped first once their bytes pass the limit.
package com.d.a.b;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class MemoryCache {
    private final LruCache<String, Bitmap> cache;

    MemoryCache(int maxBytes) {
        cache = new LruCache<String, Bitmap>(Math.max(1, maxBytes)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getRowBytes() * value.getHeight());
            }
        };
    }

    /** The cached bitmap for key, or null. */
    public Object a(String key) {
        return cache.get(key);
    }

    void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    void clear() {
        cache.evictAll();
    }
}
