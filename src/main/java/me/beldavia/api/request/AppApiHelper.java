/*
 * Sends usage reports to the market server and resolves a URI into a DetailItem. Each method
 * builds its own ApiRequest against the same base address, sets a path and parameters, and then
 * posts or gets. reportDecompression is the exception: it logs an event through AnalyticsTracker
 * and makes no ApiRequest. The request methods catch every exception and only print it, so callers
 * learn of a failure only as a null return or not at all.
 */
package me.beldavia.api.request;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import analytics.tracker.core.AnalyticsTracker;
import me.om.ax.push.PushMessage;
import me.beldavia.request.ApiRequest;
import me.beldavia.cache.CacheHelper;
import me.beldavia.json.JsonObject;
import me.beldavia.model.DetailItem;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.utility.BeldaViaUtils;

public final class AppApiHelper {

    /**
     * Posts id, type and src together with the current network type code; it returns nothing and
     * any failure is only printed.
     */
    public static void reportAppCount(Context context, String id, int type, int src) {
        try {
            ApiRequest req = ApiRequest.create(context, "http://api4.appmarket.example");
            req.addBodyParam("id", id);
            req.addBodyParam("type", type);
            req.addBodyParam("src", src);
            req.addBodyParam("networkType", BeldaViaUtils.getNetworkTypeCode(context));
            // execute request
            req.setPath("apps/count").post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logAppInstalled(Context context, String id, String aid) {
        try {
            ApiRequest req = ApiRequest.create(context, "http://api4.appmarket.example");
            req.addBodyParam("id", id);
            // aid is optional; when it is null the field is left out of the body entirely rather
            // than sent empty.
            if (aid != null) req.addBodyParam("aid", aid);
            // execute request
            req.setPath("log/app_installed").post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the request throws or get() gives no response; a type other than 1, 2 or 3
     * still returns an item with only type set.
     */
    public static DetailItem fetchDetailsByUri(Context context, String uri) {
        try {
            ApiRequest req = ApiRequest.create(context, "http://api4.appmarket.example");
            // Passing "%" as an allowed character keeps existing escapes, so an already encoded
            // "a%20b" is sent unchanged instead of becoming "a%2520b".
            req.addParam("uri", Uri.encode(uri, "%"));
            ApiResponse res = req.setPath("apps/details_uri").get();
            if (res != null) {
                DetailItem item = new DetailItem();
                // The cast assumes the data is a JsonObject; a null or other value throws, and the
                // catch below turns that into a null return.
                JsonObject json = (JsonObject) res.getData();
                item.type = json.getInt("type");
                // 1: app details, 2: url, 3: push message
                if (item.type == 1) {
                    item.detail = ProtoMapper.toAppDetails(json.getJsonObject("appDetails"));
                    if (item.detail != null) {
                        // Stores the mapped details under the "apps/details" path keyed by the
                        // original, unencoded uri, and only when the mapping produced an object.
                        CacheHelper.saveMessage(null, 0L, item.detail, "apps/details", uri);
                    }
                } else if (item.type == 2) {
                    item.iconUrl = json.getString("url");
                } else if (item.type == 3) {
                    JsonObject message = json.getJsonObject("message");
                    if (message != null) {
                        PushMessage pushMessage = new PushMessage();
                        // For type 3 the message's linkType and link become pushType and title,
                        // and pushId is fixed at -1.
                        pushMessage.pushId = -1;
                        pushMessage.pushType = message.getInt("linkType");
                        pushMessage.title = message.getString("link");
                        item.pushMessage = pushMessage;
                    }
                }
                return item;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void reportDecompression(Context context, int flag, String re, String pkg) {
        // The code becomes 3 when no network is available, otherwise 0 on wifi and 1 on any other
        // connection.
        int networkType = 3; // no network
        if (BeldaViaUtils.isNetworkAvailable(context)) {
            networkType = BeldaViaUtils.isWifi(context) ? 0 : 1; // wifi:0 ; phone:1
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("flag", String.valueOf(flag));
        if (re != null) {
            params.put("re", re);
        }
        params.put("pkg", pkg);
        params.put("nt", String.valueOf(networkType));
        // This method has no try/catch, so any exception from the network checks or the tracker
        // reaches the caller.
        AnalyticsTracker.getInstance(context).getEventLogger().logEvent("app_decompressioned", params);
    }
}
