/*
 * Static GET calls to the server's config endpoints. getInitConfig returns the response data as a
 * string, getDoEvilStatus wraps the status code and a boolean in a DoEvilResult, and the tab list
 * and full-screen ad calls return the raw JsonObject. Every method returns null when the request
 * throws or yields no response.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.ApiRequest;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.utility.BeldaViaUtils;

public final class ConfigApi {

    /**
     * Returns null when the data is null; otherwise it returns the data's toString form, with no
     * parsing.
     */
    public static String getInitConfig(Context context) {
        try {
            ApiRequest req = ApiRequest.create(context, "http://api4.appmarket.example");
            ApiResponse res = req.setPath("config/init").get();
            if (res != null) {
                if (res.getData() != null) {
                    return res.getData().toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static DoEvilResult getDoEvilStatus(Context context) {
        try {
            ApiRequest req = ApiRequest.create(context, "http://api4.appmarket.example");
            // The local init version code is sent as the initVersion query parameter.
            ApiResponse res = req.setPath("config/do_evil").addParam("initVersion",
                    BeldaViaUtils.getInitVersionCode(context)).get();
            if (res != null) {
                JsonObject object = ((JsonObject) res.getData());
                // If the data is null or is not a JsonObject, this line throws and the caller gets
                // null instead of a result.
                boolean doEvil = object.getBoolean("doEvil");
                DoEvilResult doEvilResult = new DoEvilResult();
                // The code holds the HTTP status of the response, read next to the flag from the
                // same body.
                doEvilResult.code = res.getStatusCode();
                doEvilResult.doEvil = doEvil;
                return doEvilResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JsonObject getTabList(Context context) {
        try {
            ApiRequest req = ApiRequest.create(context, "http://api4.appmarket.example");
            ApiResponse res = req.setPath("config/tab_list").get();
            if (res != null) {
                // The data is returned unchecked, so a response without a body gives null here as
                // well.
                JsonObject object = (JsonObject) res.getData();
                return object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JsonObject getCustomTabList(Context context) {
        try {
            ApiRequest req = ApiRequest.create(context, "http://api4.appmarket.example");
            ApiResponse res = req.setPath("config/custom_tab_list").get();
            if (res != null) {
                // This method matches getTabList and differs only in the path.
                JsonObject object = (JsonObject) res.getData();
                return object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JsonObject getFullScreenAd(Context context) {
        try {
            ApiRequest req = ApiRequest.create(context, "http://api4.appmarket.example");
            ApiResponse res = req.setPath("config/full_screen_ad").get();
            if (res != null) {
                // A body that is not a JsonObject fails the cast and ends in a null return through
                // the catch.
                JsonObject object = (JsonObject) res.getData();
                return object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
