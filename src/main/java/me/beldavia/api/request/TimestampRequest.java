/*
 * Fetches a server timestamp string. buildRequest sends a plain request to the given path with no
 * parameters, parseTimestamp returns the ts field of the reply, and loadFromCache always returns
 * null.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;

public final class TimestampRequest extends BaseRequest {
	public TimestampRequest(Context context, String cachePath) {
        super(context, cachePath);
    }

    @Override
    protected final Object loadFromCache(CacheEntry cache, String[] attributes) {
        return null;
    }

    @Override
    protected final ApiResponse buildRequest(String domain, String path, String... filters){
        ApiRequest request = newRequest("https://api4.store.example", domain);
        ApiResponse response = request.setPath(path).execute();
        return response;
    }

    @Override
    protected final Object parseResponse(ApiResponse response, String domain, String[] filters) {
        // The parse step calls no saveToCache, so the timestamp is never written to the cache.
        return parseTimestamp(response);
    }

    private static String parseTimestamp(ApiResponse response) {
        String stampStrString = null;
        try {
            JsonObject json = (JsonObject) response.getData();
            // A null data object or any exception leaves the result null.
            if (json != null) {
                stampStrString = json.getString("ts");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stampStrString;
    }


}
