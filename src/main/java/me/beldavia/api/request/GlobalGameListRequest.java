package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.AppListProto;

public final class GlobalGameListRequest extends BaseRequest {
    @Override
    protected final Object loadFromCache(CacheEntry cache, String[] params) {
        return cache.load(AppListProto.AppList.class);
    }

    @Override
    protected final Object parseResponse(ApiResponse response, String tag, String[] params) {
        return parseAppList(response, tag, params);
    }

    public GlobalGameListRequest(Context context, String tag) {
        super(context, tag);
    }

    @Override
    protected final ApiResponse buildRequest(String path, String tag, String... params) {
        ApiRequest request = newRequest("http://api4.store.example", path);
        return request.setPath(tag).addParam("page", params[0]).execute();
    }

    private static AppListProto.AppList parseAppList(ApiResponse response, String path, String... params) {
        try {
            JsonObject json = (JsonObject) response.getData();
            if (json != null) {
                AppListProto.AppList appList = ProtoMapper.parseAppList(response, json, Integer.valueOf(params[0]).intValue());
                saveToCache(response, appList, path, params);
                return appList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
