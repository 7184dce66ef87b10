package com.beldavia.android.trackping.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldavia.android.trackping.util.EventSender;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks native-ad clicks: the app and slot ids set at init, and for each clicked package the
 * slot it came from, kept until the package is removed again.
 */
public final class TrackingManager {

    private static final TrackingManager instance = new TrackingManager();

    private String appId;
    private String slotId;
    private SharedPreferences tracked;

    private TrackingManager() {
    }

    public static TrackingManager getInstance() {
        return instance;
    }

    public static void init(Context context, String appId, String slotId) {
        instance.appId = appId;
        instance.slotId = slotId;
        instance.tracked = context.getApplicationContext().getSharedPreferences("trackping", Context.MODE_PRIVATE);
    }

    /** Keeps the package's slot and sends the click to its destination URL. */
    public static void track(String url, Context context, String packageName, String slotId) {
        if (instance.tracked == null) {
            init(context, instance.appId, instance.slotId);
        }
        Map<String, String> params = new HashMap<String, String>();
        if (packageName != null && packageName.length() > 0) {
            instance.tracked.edit().putString(packageName, slotId).commit();
            params.put("pkg", packageName);
        }
        EventSender.sendEvent(context, url, params);
    }

    public String getAppId() {
        return appId;
    }

    public String getSlotId(String packageName) {
        return tracked == null ? "0" : tracked.getString(packageName, "0");
    }

    public void removeRegression(String packageName) {
        if (tracked != null) {
            tracked.edit().remove(packageName).commit();
        }
    }
}
