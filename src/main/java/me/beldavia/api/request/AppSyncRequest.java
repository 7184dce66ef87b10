/*
 * Posts a list of package entries to the sync/apps endpoint and maps the reply into an AppList,
 * with no caching and no BaseRequest hooks.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.ApiRequest;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.AppListProto;

public final class AppSyncRequest {
	public static AppListProto.AppList syncApps(Context context, JsonArray pkgArray, int resultType) {
        try {
            ApiRequest request = ApiRequest.create(context, "https://api4.store.example");
            request.addBodyParam("pkgList", pkgArray);
            request = request.setPath("sync/apps");
            ApiResponse response = request.post();
            if (response != null) {
                JsonObject json = (JsonObject)response.getData();
                // resultType is passed through to ProtoMapper.parseAppList unchanged; a null
                // response or any exception ends in a null return.
                AppListProto.AppList list = ProtoMapper.parseAppList(response, json, resultType);
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
