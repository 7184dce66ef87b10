/*
 * Requests one page of apps for a category and turns the JSON reply into an AppListProto.AppList,
 * stored under the fixed cache key apps/category_app_list. The three overrides give BaseRequest
 * its cache loader, its request builder and its parser.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.AppListProto;

public final class CategoryAppListRequest extends BaseRequest {

    private CategoryAppListRequest(Context context, String cacheKey) {
        super(context, cacheKey);
    }

    public static CategoryAppListRequest create(Context context) {
        return new CategoryAppListRequest(context, "apps/category_app_list");
    }

    @Override
    protected Object loadFromCache(CacheEntry entry, String[] args) {
        return entry.load(AppListProto.AppList.class);
    }

    @Override
    protected ApiResponse buildRequest(String address, String path, String... args) {
        // args needs at least three values in this order: category id, sort order and page. With
        // fewer, an ArrayIndexOutOfBoundsException is thrown here.
        return newRequest("http://api4.storefront.example", address)
                .setPath(path)
                .addParam("id", args[0])
                .addParam("order", args[1])
                .addParam("page", args[2])
                .execute();
    }

    @Override
    protected Object parseResponse(ApiResponse response, String cacheKey, String[] args) {
        return parseAppList(response, cacheKey, args);
    }

    private static AppListProto.AppList parseAppList(ApiResponse response, String cacheKey, String... args) {
        try {
            JsonObject data = (JsonObject) response.getData();
            if (data != null) {
                // The page string is parsed to an int for the mapper, so a non-numeric page such
                // as "2a" throws, is caught below, and the method returns null without caching.
                AppListProto.AppList appList = ProtoMapper.parseAppList(response, data, Integer.valueOf(args[2]));
                saveToCache(response, appList, cacheKey, args);
                return appList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
