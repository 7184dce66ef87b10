/*
 * Builds and sends tracking pings. sendEvent can add app and slot ids and the device and
 * environment query from TrackParams to a URL. It then checks connectivity and hands the URL to
 * TrackingClient with a callback that discards the reply. sha1Hex produces the hashed device id
 * that TrackParams puts into that query.
 */
package com.beldavia.android.trackping.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.beldavia.android.trackping.a.TrackingClient;
import com.beldavia.android.trackping.b.TrackingManager;

import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class EventSender {
    private static final AtomicLong sequence;

    static {
        sequence = new AtomicLong(1);
    }

    @SuppressLint({"DefaultLocale"})
    public static String sha1Hex(String deviceId) {
        String result = "";
        StringBuilder output = new StringBuilder();

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] textBytes = deviceId.getBytes("UTF-8");
            digest.update(textBytes, 0, textBytes.length);
            byte[] shaBytes = digest.digest();
            for (byte shaByte : shaBytes) {
                output.append(String.format("%02X", shaByte));
            }
            result = output.toString().toLowerCase();
        } catch (Exception e) {
        }

        return result;
    }

    public static void sendEvent(Context context, String url, Map<String, String> params) {
        // The three-argument form is always called with first set, so this form always adds the
        // ids and the query.
        sendEvent(context, url, true, params);
    }

    public static void sendEvent(Context context, String url, boolean first, Map<String, String> params) {
        // The caller's map is changed in place: aid and sid are put into it before it becomes a
        // query, so it must be mutable. sid stays "0" unless the map has a pkg entry.
        if (first) {
            String appId = TrackingManager.getInstance().getAppId();
            String slotId = "0";
            if (params.containsKey("pkg")) {
                slotId = TrackingManager.getInstance().getSlotId(params.get("pkg"));
            }
            params.put("aid", appId);
            params.put("sid", slotId);
            String urlParams = TrackParams.buildQuery(context, params);
            if (url.indexOf("?") > 0) {
                url += "&" + urlParams;
            } else {
                url += "?" + urlParams;
            }
        }

        // With no connection the ping is dropped with only a log line and nothing is kept for a
        // retry.
        if (!TrackParams.hasNetworkConnection(context)) {
            Log.i("sendEventToLogUrl", "Network not available,cancel sendEventToTrackUrl");
        } else {
            try {
                TrackingClient.sendRequest(url, new NoOpCallback(new EventSender()));
            } catch (Exception e) {
                e.printStackTrace();
                Log.w("sendEventToLogUrl", "Error executing sendEventToTrackUrl", e);
            }
        }

    }
}
