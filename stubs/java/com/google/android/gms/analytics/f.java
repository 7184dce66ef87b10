// Stand-in for the Google Analytics SDK's activity reporter (com.google.android.gms.analytics.f):
// records nothing.
package com.google.android.gms.analytics;

import android.app.Activity;

public final class f {
    private f() {
    }

    /** Reports that activity has started. */
    public static void a(Activity activity) {
    }
}
