// Stand-in for the animation library's view proxy (com.c.c.a.a_2): on the API levels this app
// runs on, views animate their own properties, so no proxy is needed (a is false) and the proxy
// just reads the view.
package com.c.c.a;

import android.os.Build;
import android.view.View;

public final class a_2 {
    /** Whether views need a proxy for their transform properties (before API 11). */
    public static final boolean a = Build.VERSION.SDK_INT < 11;

    private final View view;

    private a_2(View view) {
        this.view = view;
    }

    public static a_2 a(View view) {
        return new a_2(view);
    }

    /** translationY of the view. */
    public float l() {
        return view.getTranslationY();
    }
}
