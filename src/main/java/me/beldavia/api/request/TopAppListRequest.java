/*
 * Loads a page of the top apps collection. buildRequest sends page, order and type plus an
 * optional crack filter, and parseTopApps maps the reply into an AppList. loadFromCache reads a
 * stored AppList. The parsed list is returned to the caller, while the value from
 * ProtoMapper.copyAppList is handed to saveToCache.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.AppListProto;

public final class TopAppListRequest extends BaseRequest {

    private TopAppListRequest(Context context, String cachePath) {
        super(context, cachePath);
    }

    /**
     * This is the sole entry point, and it fixes the path string to apps/collection/top.
     */
    public static TopAppListRequest create(Context context) {
        return new TopAppListRequest(context, "apps/collection/top");
    }

    @Override
    protected final Object loadFromCache(CacheEntry cache, String[] filters) {
        return cache.load(AppListProto.AppList.class);
    }

    @Override
    protected final ApiResponse buildRequest(String domain, String path, String... filters) {
        ApiRequest request = newRequest("https://api4.store.example", domain);
        // Four or more filters add crack from filters[3]; fewer send only the first three, which
        // must then exist or an ArrayIndexOutOfBoundsException is thrown.
        return (filters.length >= 4)? request.setPath(path).addParam("page", filters[0])
                              .addParam("order", filters[1])
                              .addParam("type", filters[2])
                              .addParam("crack", filters[3]).execute() :
                              request.setPath(path).addParam("page", filters[0])
                              .addParam("order", filters[1])
                              .addParam("type", filters[2]).execute();
    }

    @Override
    protected final Object parseResponse(ApiResponse response, String domain, String[] filters) {
        return parseTopApps(response, domain, filters);
    }

    private static AppListProto.AppList parseTopApps(ApiResponse response, String domain, String ... filters) {
        AppListProto.AppList list = null;
        try {
            JsonObject jsonObject = (JsonObject) response.getData();
            if (jsonObject != null) {
                // filters[0] must parse as an integer. For example, "3" passes 3 to parseAppList,
                // while a non-numeric page lands in the catch and returns null.
                list = ProtoMapper.parseAppList(response, jsonObject, Integer.valueOf(filters[0]));

                // save cache
                AppListProto.AppList listcopy = ProtoMapper.copyAppList(list);
                saveToCache(response, listcopy, domain, filters);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }
}
