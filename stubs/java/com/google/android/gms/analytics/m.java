// Stand-in for the Google Analytics SDK's tracker base (com.google.android.gms.analytics.m):
// records nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class m {
    m() {
    }

    /** Sets the screen name for the following hits. */
    public void a(String screenName) {
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
    }
}
