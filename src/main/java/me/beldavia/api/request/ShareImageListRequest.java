/*
 * Fetches a page of shared images. buildRequest sends type, trend, time and page from the first
 * four filters. parseResponse turns the reply into a ShareImageList with a page count and one
 * image per shareList entry, and loadFromCache reads a stored ShareImageList.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiJsonResponse;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.ShareImageListProto;

public final class ShareImageListRequest extends BaseRequest {

    public ShareImageListRequest(Context context, String cachePath) {
        super(context, cachePath);
    }

    @Override
    protected final Object loadFromCache(CacheEntry cache, String[] attributes) {
        return cache.load(ShareImageListProto.ShareImageList.class);
    }

    @Override
    protected final ApiResponse buildRequest(String domain, String path, String... filters) {
        ApiRequest request = newRequest("https://api4.store.example", domain);
        // The cast requires execute to return an ApiJsonResponse here; any other response type
        // throws ClassCastException from this method.
        return (ApiJsonResponse)request.setPath(path)
                                      .addParam("type", filters[0])
                                      .addParam("trend", filters[1])
                                      .addParam("time",filters[2])
                                      .addParam("page",filters[3])
                                      .execute();
    }

    @Override
    protected final Object parseResponse(ApiResponse response, String domain, String[] filters) {
        return parseShareImages(response, domain, filters);
    }

    private static ShareImageListProto.ShareImageList parseShareImages(ApiResponse response, String domain, String... filters) {
        // The list is created before the try, yet every failure path returns null rather than this
        // partly filled object.
        ShareImageListProto.ShareImageList list = new ShareImageListProto.ShareImageList();
        try {
            JsonObject jsonObj = (JsonObject) response.getData();

            // A null data object fails here with NullPointerException, which the catch turns into
            // a null return.
            int pageCount = jsonObj.getInt("pagesCount");
            list.setPagesCount(pageCount);
            JsonArray shareList = jsonObj.getJsonArray("shareList");
            // A present but empty shareList still returns and caches a list with no images; a
            // missing one returns null even though pagesCount was read.
            if (shareList != null) {
                int len = shareList.length();
                for (int i = 0; i < len; i++) {
                    JsonObject shareItem = shareList.getJsonObject(i);
                    list.addShareImage(ProtoMapper.toImageDetails(shareItem));
                }

                saveToCache(response, list, domain, filters);
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
