package com.beldavia.ads.aggregationads.loader;

import android.content.Context;

import com.beldavia.android.common.Config;
import com.beldavia.android.trackping.util.EventSender;

import java.util.HashMap;
import java.util.Map;
import me.beldavia.net.http.StoreServer;

/**
 * Tells the native-ad server that a package was downloaded (or, for a regression, installed
 * again), so that its ad click can be matched.
 */
public final class AdLoader {

    private AdLoader() {
    }

    public static void loadAds(Context context, String packageName, boolean regression, String publisherId) {
        if (packageName == null || packageName.length() == 0) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("pkg", packageName);
        params.put("pub", publisherId);
        params.put("act", regression ? "regression" : "download");
        EventSender.sendEvent(context, StoreServer.resolve(Config.LOG_URL), params);
    }
}
