// Stand-in for the Google Analytics SDK's hit builder (com.google.android.gms.analytics.i).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class i {
    private final Map<String, String> params = new HashMap<String, String>();

    public i() {
    }

    /** Sets a hit parameter. */
    public i a(String name, String value) {
        params.put(name, value);
        return this;
    }

    /** The hit's parameters. */
    public Map<String, String> a() {
        return new HashMap<String, String>(params);
    }
}
