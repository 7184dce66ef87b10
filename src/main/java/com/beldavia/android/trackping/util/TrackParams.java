/*
 * Provides the connectivity check and the query string for tracking pings. buildQuery URL-encodes
 * the caller's parameters first. It then adds the SDK version, the hashed device id, and device,
 * display and carrier details. The TelephonyManager is cached in a static field after the first
 * call.
 */
package com.beldavia.android.trackping.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Map;

public final class TrackParams {
    private static TelephonyManager telephonyManager = null;

    public static boolean hasNetworkConnection(Context context) {
        // Without the INTERNET permission the result is false. Without ACCESS_NETWORK_STATE the
        // state can't be read, so a connection is assumed and true is returned. Otherwise the
        // active network decides. When there is no active network, the resulting
        // NullPointerException is caught and the result is false. A null context also gives false.
        boolean result = false;
        if (context != null) {
            if (context.checkCallingOrSelfPermission("android.permission.INTERNET") == PackageManager.PERMISSION_DENIED) {
                result = false;
            } else if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_DENIED) {
                result = true;
            } else {
                try {
                    result = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo().isConnected();
                } catch (NullPointerException e) {
                    result = false;
                }
            }
        }
        return result;
    }

    public static String buildQuery(Context context, Map<String, String> params) {
        StringBuilder query = new StringBuilder();

        if (params != null) {
            // Caller entries come first, in the map's iteration order, followed by the fixed
            // fields.
            for (String key : params.keySet()) {
                appendParam(query, key, params.get(key));
            }
        }

        String sdk_ver = "1.1";
        appendParam(query, "sv", sdk_ver);
        String strUdid = "";
        if (context != null) {
            // The device id is sent as the SHA-1 hex of the secure android_id setting, not as the
            // raw value.
            strUdid = EventSender.sha1Hex(Settings.Secure.getString(context.getContentResolver(), "android_id"));
        }
        appendParam(query, "udid", strUdid);
        appendParam(query, "os", "1");
        appendParam(query, "osv", String.valueOf(Build.VERSION.SDK));
        appendParam(query, "dmf", Build.MANUFACTURER);
        appendParam(query, "dml", Build.MODEL);
        appendParam(query, "dpd", Build.PRODUCT);
        appendParam(query, "so", String.valueOf(context.getResources().getConfiguration().orientation));
        appendParam(query, "ds", String.valueOf(context.getResources().getDisplayMetrics().density));
        // Looked up once and reused on every later call.
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        appendParam(query, "icc", telephonyManager.getNetworkCountryIso());
        appendParam(query, "cn", telephonyManager.getNetworkOperatorName());

        return query.toString();
    }

    private static void appendParam(StringBuilder query, String key, String value) {
        // Null or empty keys and values are skipped. Each pair ends with "&", so {"a":"x y"}
        // yields "a=x%20y&". Because sv is always added, the full query always ends in "&".
        if (key != null && !key.isEmpty() && value != null && !value.isEmpty()) {
            query.append(key).append("=").append(Uri.encode(value)).append("&");
        }
    }
}
