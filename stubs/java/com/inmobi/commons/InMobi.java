// Stand-in for the InMobi SDK's entry point (com.inmobi.commons.InMobi). No ads are served here.
package com.inmobi.commons;

import android.app.Activity;

public final class InMobi {
    private InMobi() {
    }

    public static void initialize(Activity activity, String appId) {
    }
}
