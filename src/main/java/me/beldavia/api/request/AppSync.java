/*
 * Sends an account's package list to the sync service and fetches back a list of name and status
 * pairs for the same account. Both methods are static and build a fresh ApiRequest on each call.
 * Each catches its own exceptions, so failure reaches the caller only as a return value: 0 from
 * pushApps, null from fetchApps.
 */
package me.beldavia.api.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.beldavia.request.ApiRequest;
import me.beldavia.model.NamedCount;
import me.beldavia.net.http.ApiCookieStore;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.net.http.ApiRetryPolicy;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppSync {

    /**
     * Posts uid, mode 0 and the package array as body params with a new ApiCookieStore, and
     * returns the HTTP status code, or 0 when anything throws.
     */
    public static int pushApps(Context context, String account, JSONArray package_list) {
        int status = 0;
        try {
            ApiRequest request = ApiRequest.create(context, "http://api4.storefront.example");
            request.setCookieStore(new ApiCookieStore());
            request.addBodyParam("uid", account);
            request.addBodyParam("mode", 0);
            request.addBodyParam("appList", package_list);
            status = request.setPath("sync/push").post().getStatusCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Returns null rather than an empty list when the response is null, appList is missing or
     * empty, or anything throws, including a data payload that is null or not a JSONObject.
     */
    public static List<NamedCount> fetchApps(Context context, String account){

        JSONArray arr;
        JSONObject obj;
        NamedCount namedCount;
        List<NamedCount> applist =null;
        try {
            ApiRequest request = ApiRequest.create(context, "http://api4.storefront.example");
            request.setRetryPolicy(new ApiRetryPolicy());
            request.addParam("uid", account);
            ApiResponse response  = request.setPath("sync/fetch").execute();
            if (response != null){
                JSONObject data = (JSONObject)response.getData();
                arr = data.optJSONArray("appList");
                if(arr!=null && arr.length()>0){
                	applist = new ArrayList<NamedCount>();
                	for (int i = 0; i < arr.length(); i++) {
                        obj = arr.optJSONObject(i);
                        // Non-object entries are skipped; optString gives an empty string for a
                        // missing interName and optInt gives 0 for a missing status.
                        if(obj!=null){
                            namedCount = new NamedCount();
                            namedCount.setName(obj.optString("interName"));
                            namedCount.setCount(obj.optInt("status"));
                            applist.add(namedCount);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return applist;
    }

}
