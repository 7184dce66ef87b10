package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.AppListProto;

/**
 * Fetches an app list from the given path. The result is cached under the path and args, and read
 * back from the cache as an AppList.
 */
public final class WidgetRecommendationsRequest extends BaseRequest {

    private Context context;

    public WidgetRecommendationsRequest(Context context, String domain) {
        super(context, domain);
        this.context = context;
    }

    @Override
    protected final ApiResponse buildRequest(String domain, String path, String... args) {
        return newRequest(domain)
                .setPath(path)
                .execute();
    }

    @Override
    protected final Object loadFromCache(CacheEntry cacheEntry, String[] args) {
        return cacheEntry.load(AppListProto.AppList.class);
    }

    @Override
    protected final Object parseResponse(ApiResponse apiResponse, String path, String[] args) {
        return parseAppList(apiResponse, path, args);
    }

    /**
     * The page is always passed as 0. Null data or any parse failure returns null and caches
     * nothing.
     */
    private static AppListProto.AppList parseAppList(ApiResponse apiResponse, String path, String... args) {
        try {
            JsonObject data = (JsonObject) apiResponse.getData();
            if(data != null) {
                AppListProto.AppList proto = ProtoMapper.parseAppList(apiResponse, data, 0);
                saveToCache(apiResponse, proto, path, args);
                return proto;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
