/*
 * Fetches a page of the wallpaper home feed for a tab and converts it with
 * ProtoMapper.toWallpaperList, caching the result under wallpaper/home. It differs from
 * WallpaperListRequest in two ways: it sends no category id, and it passes true as the mapper's
 * last argument.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.WallpaperListProto;

public final class WallpaperHomeRequest extends BaseRequest {

    private WallpaperHomeRequest(Context context, String cacheKey) {
        super(context, cacheKey);
    }

    public static WallpaperHomeRequest create(Context context) {
        return new WallpaperHomeRequest(context, "wallpaper/home");
    }

    @Override
    protected Object loadFromCache(CacheEntry entry, String[] args) {
        return entry.load(WallpaperListProto.WallpaperList.class);
    }

    @Override
    protected ApiResponse buildRequest(String address, String path, String... args) {
        // args[0] is the page and args[1] the tab. Both are sent as strings here and parsed to
        // ints by the parser.
        return newRequest("http://api4.storefront.example", address)
                .setPath(path)
                .addParam("page", args[0])
                .addParam("tab", args[1])
                .execute();
    }

    @Override
    protected Object parseResponse(ApiResponse response, String cacheKey, String[] args) {
        return parseWallpapers(response, cacheKey, args);
    }

    private static WallpaperListProto.WallpaperList parseWallpapers(ApiResponse response,
                                                                    String cacheKey,
                                                                    String... args) {
        try {
            JsonObject data = (JsonObject) response.getData();
            if (data != null) {
                // Both page and tab must be numeric; otherwise Integer.valueOf throws, the catch
                // prints it, and null is returned with nothing cached. A null data object also
                // returns null.
                WallpaperListProto.WallpaperList wallpaperList = ProtoMapper.toWallpaperList(data,
                        Integer.valueOf(args[0]),
                        Integer.valueOf(args[1]),
                        true);
                saveToCache(response,wallpaperList,cacheKey,args);
                return wallpaperList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
