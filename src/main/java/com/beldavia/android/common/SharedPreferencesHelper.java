/*
 * Static helper that opens one fixed-name, app-private preferences store.
 */
package com.beldavia.android.common;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesHelper {
    public static final String PREFERENCE_NAME = "1mobile_ads_Settings";

    /**
     * Private so the class cannot be instantiated.
     */
    private SharedPreferencesHelper() {
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
