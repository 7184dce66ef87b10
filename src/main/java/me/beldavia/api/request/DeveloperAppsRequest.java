/*
 * Loads a developer's apps page by page through BaseRequest. The parser maps the JSON body with
 * ProtoMapper and caches it. When there is no body but the status is positive, it caches an empty
 * AppList instead. isValidResponse is widened to match that case.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.AppListProto;

public final class DeveloperAppsRequest extends BaseRequest {

    @Override
    protected final Object loadFromCache(CacheEntry caches, String[] cacheKeys) {
        return caches.load(AppListProto.AppList.class);
    }

    @Override
    protected final Object parseResponse(ApiResponse response, String key,
            String[] cacheKeys) {
        return parseDeveloperList(response, key, cacheKeys);
    }

    public static DeveloperAppsRequest forDeveloper(Context context) {
        // The constructor is private, so the endpoint is always "apps/developer".
        return new DeveloperAppsRequest(context, "apps/developer");
    }

    private DeveloperAppsRequest(Context context, String endPoint) {
        super(context, endPoint);
    }

    @Override
    protected final ApiResponse buildRequest(String cacheKey, String endPoint,
            String... params) {
        ApiRequest req = newRequest("http://api4.appmarket.example", cacheKey);
        // params[0] is sent as id and params[1] as page; both must be present.
        return req.setPath(endPoint).addParam("id", params[0]).addParam("page", params[1]).get();
    }

    private static AppListProto.AppList parseDeveloperList(ApiResponse response,
            String key, String... cacheKeys) {
        AppListProto.AppList list = null;
        try {
            JsonObject json = (JsonObject) response.getData();
            if (json != null) {
                // A fixed 0 is passed as the last argument, where AppListPageRequest passes the
                // page taken from cacheKeys[1].
                list = ProtoMapper.parseAppList(response, json, 0);
                saveToCache(response, list, key, cacheKeys);
            } else {
                if (response.getStatusCode() > 0) {
                    // With no body and a status such as 204, an empty list is cached while the
                    // caller still receives null.
                    saveToCache(response, new AppListProto.AppList(), key, cacheKeys);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    @Override
    protected final boolean isValidResponse(ApiResponse response) {
        // any positive status code also counts as success
        boolean isOk = super.isValidResponse(response);
        if (!isOk) {
            // The status is checked only when the base check fails, so a status of 0 or below
            // still gives false.
            isOk = response.getStatusCode() > 0;
        }
        return isOk;
    }
}
