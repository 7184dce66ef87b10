// Stand-in for the image loader's configuration builder (com.d.a.b.h).
package com.d.a.b;

import android.content.Context;

public final class h {
    final Context context;
    boolean lowPriority;
    boolean oneSizePerUrl;
    com.d.a.a.a.b.c fileNames;
    com.d.a.b.a.h order;
    d_2 defaultOptions;

    public h(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Run the loading threads below normal priority so the UI thread stays responsive. */
    public h a() {
        this.lowPriority = true;
        return this;
    }

    /** Keep one decoded size per URL in the memory cache (the key is the URL alone). */
    public h b() {
        this.oneSizePerUrl = true;
        return this;
    }

    public h a(com.d.a.a.a.b.c fileNames) {
        this.fileNames = fileNames;
        return this;
    }

    public h a(com.d.a.b.a.h order) {
        this.order = order;
        return this;
    }

    /** Options used when a call passes none. */
    public h a(d_2 options) {
        this.defaultOptions = options;
        return this;
    }

    public g_2 c() {
        return new g_2(this);
    }
}
