// Stand-in for the image loader's configuration (com.d.a.b.g_2), built by h.
package com.d.a.b;

import android.content.Context;

public final class g_2 {
    final Context context;
    final boolean lowPriority;
    final boolean oneSizePerUrl;
    final com.d.a.a.a.b.c fileNames;
    final com.d.a.b.a.h order;
    final d_2 defaultOptions;
    final MemoryCache memoryCache;
    final DiskCache diskCache;

    g_2(h builder) {
        this.context = builder.context;
        this.lowPriority = builder.lowPriority;
        this.oneSizePerUrl = builder.oneSizePerUrl;
        this.fileNames = builder.fileNames != null ? builder.fileNames : new com.d.a.a.a.b.c();
        this.order = builder.order != null ? builder.order : com.d.a.b.a.h.a;
        this.defaultOptions = builder.defaultOptions != null ? builder.defaultOptions : new e_2().d();
        this.memoryCache = new MemoryCache((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE));
        this.diskCache = new DiskCache(new java.io.File(context.getCacheDir(), "images"), fileNames);
    }
}
