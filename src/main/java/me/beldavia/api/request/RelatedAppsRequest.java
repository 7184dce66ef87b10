/*
 * Fetches one page of apps related to a given app from a fixed catalog host. The reply is mapped
 * through ProtoMapper.parseAppList into an AppList and saved to cache, and loadFromCache reads the
 * same type back. As with the reviews request, args[0] is sent as the app id and args[1] as the
 * page, and fewer than two args throws before any request is built.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.AppListProto;

public final class RelatedAppsRequest extends BaseRequest {

    public static RelatedAppsRequest create(Context context) {
        return new RelatedAppsRequest(context, "apps/related");
    }

    private RelatedAppsRequest(Context context, String domain) {
        super(context, domain);
    }

    @Override
    protected final ApiResponse buildRequest(String domain, String path, String... args) {
        return newRequest("http://api4.catalog.example", domain)
                        .setPath(path)
                        .addParam("id", args[0])
                        .addParam("page", args[1])
                        .execute();
    }

    @Override
    protected final Object loadFromCache(CacheEntry cacheEntry, String[] args) {
        return cacheEntry.load(AppListProto.AppList.class);
    }

    @Override
    protected final Object parseResponse(ApiResponse apiResponse, String path, String[] args) {
        return parseRelatedApps(apiResponse, path, args);
    }

    private static AppListProto.AppList parseRelatedApps(ApiResponse apiResponse, String path, String... args) {
        try {
            JsonObject data = (JsonObject) apiResponse.getData();
            if(data != null) {
                // The page stored on the list is always 0, whatever args[1] held; parseAppList
                // also caches each app's details on their own.
                AppListProto.AppList appList = ProtoMapper.parseAppList(apiResponse, data, 0);
                saveToCache(apiResponse, appList, path, args);
                return appList;
            } else {
                // With no data but a positive status code, an empty AppList is cached for later
                // reads, while this call returns null.
                if (apiResponse.getStatusCode() > 0) {
                    saveToCache(apiResponse, new AppListProto.AppList(), path, args);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final boolean isValidResponse(ApiResponse apiResponse) {
        boolean isValid = super.isValidResponse(apiResponse);
        // A reply counts as valid when the base check passes or, failing that, whenever its status
        // code is above zero.
        return isValid ? true : apiResponse.getStatusCode() > 0;
    }
}
