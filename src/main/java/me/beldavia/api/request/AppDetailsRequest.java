/*
 * Fetches one app's details from the API host and maps the returned JSON object into an AppDetails
 * proto. The three BaseRequest hooks split the work: loadFromCache reads a stored AppDetails,
 * buildRequest sends the request with the app id, and parseResponse maps the reply and saves the
 * mapped result to the cache.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.AppDetailsProto;

public final class AppDetailsRequest extends BaseRequest {

    private AppDetailsRequest(Context context, String cachePath) {
        super(context, cachePath);
    }

    /**
     * This is the only way to build the request, since the constructor is private; it fixes the
     * path string handed to the base class to apps/details.
     */
    public static AppDetailsRequest create(Context context) {
        return new AppDetailsRequest(context, "apps/details");
    }

    @Override
    protected final Object loadFromCache(CacheEntry cache, String[] filters) {
        return cache.load(AppDetailsProto.AppDetails.class);
    }

    @Override
    protected final ApiResponse buildRequest(String domain, String path, String... filters){
        ApiRequest request = newRequest("https://api4.store.example", domain);
        // filters[0] is sent as the id parameter, so callers must pass at least one filter or this
        // throws ArrayIndexOutOfBoundsException.
        return request.setPath(path).addParam("id", filters[0]).execute();
    }

    @Override
    protected final Object parseResponse(ApiResponse response, String domain, String[] filters) {
        return parseAppDetails(response, domain, filters);
    }

    private static AppDetailsProto.AppDetails parseAppDetails(ApiResponse response, String domain, String ... filters) {
        AppDetailsProto.AppDetails app = null;
        try {
            JsonObject jsonObject = (JsonObject) response.getData();
            if (jsonObject != null) {
                // The cache write is inside the try, so an exception from the mapping or from
                // saveToCache makes the method return null.
                app = ProtoMapper.toAppDetails(jsonObject);

                saveToCache(response, app, domain, filters);
            }
        } catch (Exception e) {
            e.printStackTrace();
            app = null;
        }

        return app;
    }
}
