// Stand-in for the Google Analytics SDK's screen-view hit builder (com.google.android.gms.analytics.h).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class h {
    public h() {
    }

    /** The hit's parameters. */
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "screenview");
        return hit;
    }
}
