package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.AppListProto;

public final class CountryAppListRequest extends BaseRequest {

    @Override
    protected final Object loadFromCache(CacheEntry caches, String[] cacheKeys) {
        return caches.load(AppListProto.AppList.class);
    }

    @Override
    protected final Object parseResponse(ApiResponse response, String key,
            String[] cacheKeys) {
        return parseAppListByPage(response, key, cacheKeys);
    }

    public CountryAppListRequest(Context context, String endPoint) {
        super(context, endPoint);
    }

    @Override
    protected final ApiResponse buildRequest(String cacheKey, String endPoint,
            String... params) {
        ApiRequest req = newRequest("http://gm.api.appmarket.example:30000", cacheKey);
        return req.setPath(endPoint).addParam("page", params[0]).addParam("id", params[1]).get();
    }

    private static AppListProto.AppList parseAppListByPage(ApiResponse response,
            String key, String... cacheKeys) {
        AppListProto.AppList list = null;
        try {
            JsonObject json = (JsonObject) response.getData();
            if (json != null) {
                list = ProtoMapper.parseAppList(response, json, Integer.valueOf(cacheKeys[0]));
                saveToCache(response, list, key, cacheKeys);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }
}
