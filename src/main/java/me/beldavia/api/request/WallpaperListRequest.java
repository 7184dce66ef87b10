/*
 * Fetches one page of wallpapers for a tab and category and maps it with
 * ProtoMapper.toWallpaperList, caching under wallpaper/wallpaper_list. Flow and failure handling
 * match WallpaperHomeRequest, except that false is the mapper's last argument.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.WallpaperListProto;

public final class WallpaperListRequest extends BaseRequest {

    private WallpaperListRequest(Context context, String cacheKey) {
        super(context, cacheKey);
    }

    public static WallpaperListRequest create(Context context) {
        return new WallpaperListRequest(context, "wallpaper/wallpaper_list");
    }

    @Override
    protected Object loadFromCache(CacheEntry entry, String[] args) {
        return entry.load(WallpaperListProto.WallpaperList.class);
    }

    @Override
    protected ApiResponse buildRequest(String apiVersion, String address, String... args) {
        // args needs three entries: page, tab and categoryId. The category id is only sent to the
        // server; the parser does not use it.
        return newRequest("http://api4.storefront.example", apiVersion)
                .setPath(address)
                .addParam("page", args[0])
                .addParam("tab", args[1])
                .addParam("categoryId", args[2])
                .execute();
    }

    @Override
    protected Object parseResponse(ApiResponse response, String cacheKey, String[] args) {
        return parseWallpapers(response, cacheKey, args);
    }

    private static WallpaperListProto.WallpaperList parseWallpapers(ApiResponse response, String cacheKey,
                                                                    String... args) {
        try {
            JsonObject data = (JsonObject) response.getData();
            if (data != null) {
                // page and tab are parsed to ints, so "1" and "0" work. A non-numeric value
                // throws, is caught, and yields null without caching.
                WallpaperListProto.WallpaperList wallpaperList = ProtoMapper.toWallpaperList(data,
                        Integer.valueOf(args[0]), Integer.valueOf(args[1]), false);
                saveToCache(response, wallpaperList, cacheKey, args);
                return wallpaperList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
