/*
 * Fetches one page of an app list by id and page number through BaseRequest. The three overrides
 * supply the cached type, the GET request and a parser that maps the JSON body into an AppList
 * with ProtoMapper and caches a copy.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.AppListProto;

public final class AppListPageRequest extends BaseRequest {
    @Override
    protected final Object loadFromCache(CacheEntry caches, String[] cacheKeys) {
        return caches.load(AppListProto.AppList.class);
    }

    @Override
    protected final Object parseResponse(ApiResponse response, String key,
            String[] cacheKeys) {
        return parseAppListPage(response, key, cacheKeys);
    }

    public AppListPageRequest(Context context, String endPoint) {
        super(context, endPoint);
    }

    @Override
    protected final ApiResponse buildRequest(String cacheKey, String endPoint,
            String... params) {
        ApiRequest req = newRequest("http://api4.appmarket.example", cacheKey);
        // params must hold at least two entries in the order id, then page.
        return req.setPath(endPoint).addParam("id", params[0]).addParam("page", params[1]).get();
    }

    private static AppListProto.AppList parseAppListPage(ApiResponse response,
            String key, String... cacheKeys) {
        AppListProto.AppList list = null;
        try {
            JsonObject json = (JsonObject) response.getData();
            if (json != null) {
                // cacheKeys[1] is parsed as the page number, for example "2" becomes 2; a
                // non-numeric value throws and the method returns null.
                list = ProtoMapper.parseAppList(response, json, Integer.valueOf(cacheKeys[1]));
                AppListProto.AppList saveList = ProtoMapper.copyAppList(list);
                // The copy from copyAppList is what gets cached, not the list returned to the
                // caller.
                saveToCache(response, saveList, key, cacheKeys);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }
}
