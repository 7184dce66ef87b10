/*
 * Fetches an app list by id from the store API, turns the JSON object reply into an AppList
 * message through ProtoMapper, and stores it in the cache. Cache reads return the stored AppList
 * whatever the network state.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.AppListProto;
import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.request.JsonObjectResponseHandler;

public final class AppListRequest extends BaseRequest {

	@Override
	protected final Object loadFromCache(CacheEntry entry, String[] cacheKeyAndTime) {
		return entry.load(AppListProto.AppList.class);
	}
	
	@Override
	protected final Object parseResponse(ApiResponse response, String path,
			String[] appIdAndTime) {
		return parseAppList(response, path, appIdAndTime);
	}

	public AppListRequest(Context context, String shortPath) {
		super(context, shortPath);
	}
	
	@Override
	protected final ApiResponse buildRequest(String token, String path,
			String... appId) {
		// Needs at least one key value: only appId[0] is sent, as the "id" parameter on the given
		// path.
		ApiRequest request = newRequest("http://api4.store.example", token);
		request.setResponseParser(new JsonObjectResponseHandler());
		return request.setPath(path).addParam("id", appId[0]).execute();
	}

	/**
	 * Null reply data yields null without touching the cache. Any exception, including a failed
	 * cast or a failed cache write, also discards the result and returns null.
	 */
	private static AppListProto.AppList parseAppList(ApiResponse response,
			String path, String... cacheKeyAndTime) {
		AppListProto.AppList appList = null;
		try {
			JsonObject json = (JsonObject) response.getData();
			if (null != json) {
				appList = ProtoMapper
						.parseAppList(response, json, 1);
				saveToCache(response, appList, path,
						cacheKeyAndTime);
			}
		} catch (Exception e) {
			e.printStackTrace();
			appList = null;
		}
		return appList;
	}

}
