/*
 * Fetches the list of image tabs, each with an id, name and type, from a fixed path with no
 * parameters. The cached list is returned regardless of network state. Every parsed reply that has
 * JSON data is written back to the cache.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.ImageTabListProto;
import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;

public final class ImageTabListRequest extends BaseRequest {

	@Override
	protected final Object loadFromCache(CacheEntry entry,
			String[] cacheKeyAndTime) {
		return entry.load(ImageTabListProto.ImageTabList.class);
	}
	
	@Override
	protected final Object parseResponse(ApiResponse response, String path,
			String[] cacheKeyAndTime) {
		return parseTabList(response, path, cacheKeyAndTime);
	}

	public static ImageTabListRequest create(Context context) {
		return new ImageTabListRequest(context, "image/tablist");
	}

	private ImageTabListRequest(Context context, String shortPath) {
		super(context, shortPath);
	}

	@Override
	protected final ApiResponse buildRequest(String token, String path,
			String... cacheKeyAndTime) {
		ApiRequest request = newRequest("http://api4.store.example", token);
		// The key values are not sent. They are used only for the cache save during parsing.
		return request.setPath(path).execute();
	}

	private static ImageTabListProto.ImageTabList parseTabList(ApiResponse response, String path, String... cacheKeyAndTime) {
		ImageTabListProto.ImageTabList tabList = null;
		try {
			JsonObject json = (JsonObject) response.getData();
			if (null != json) {
				tabList = new ImageTabListProto.ImageTabList();
				JsonArray jArray = json.optJsonArray("hub");
				// A missing hub array is not an error: an empty ImageTabList is still built and
				// cached.
				if (null != jArray) {
					for (int i = 0; i < jArray.length(); i++) {
						ImageTabListProto.ImageTabList.TabList tab = new ImageTabListProto.ImageTabList.TabList();
						JsonObject jObject = jArray.getJsonObject(i);
						// Absent fields take the opt defaults instead of aborting the loop.
						tab.setId(jObject.optInt("id"));
						tab.setName(jObject.optString("name"));
						tab.setType(jObject.optInt("type"));
						tabList.addTabList(tab);
					}
				}
				saveToCache(response, tabList, path, cacheKeyAndTime);
			}
		} catch (Exception e) {
			// Any failure, including one during the cache save, discards the list and returns
			// null.
			e.printStackTrace();
			tabList = null;
		}
		return tabList;
	}
}
