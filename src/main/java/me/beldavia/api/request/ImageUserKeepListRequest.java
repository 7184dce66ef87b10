/*
 * Fetches one page of a user's favourite images and maps each through ProtoMapper.toImageDetails
 * into an ImageUserKeepList. The cached copy is served only while offline. A reply is cached only
 * when it carries a favList.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.ImageUserKeepListProto;
import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.utility.BeldaViaUtils;

public final class ImageUserKeepListRequest extends BaseRequest {
	
	@Override
	protected final Object loadFromCache(CacheEntry entry, String[] cacheKeyAndTime) {
		// Online, this returns null, so no cached page is used.
		if (BeldaViaUtils.isNetworkAvailable(context)) {
			return null;
		} else {
			return entry.load(ImageUserKeepListProto.ImageUserKeepList.class);
		}
	}
	
	@Override
	protected final Object parseResponse(ApiResponse response, String path, String[] cacheKeyAndTime) {
		return parseKeepList(response, path, cacheKeyAndTime);
	}

	public ImageUserKeepListRequest(Context context, String shortPath) {
		super(context, shortPath);
	}

	@Override
	protected final ApiResponse buildRequest(String token, String path, String... cacheKeyAndTime) {
		ApiRequest request = newRequest("http://api4.store.example", token);
		// Needs three key values, sent in order as userId, userName and page.
		return request.setPath(path).addParam("userId", cacheKeyAndTime[0]).addParam("userName",
				cacheKeyAndTime[1]).addParam("page", cacheKeyAndTime[2]).execute();
	}

	private static ImageUserKeepListProto.ImageUserKeepList parseKeepList(ApiResponse response, String path, String... cacheKeyAndTime) {
		ImageUserKeepListProto.ImageUserKeepList keepList = new ImageUserKeepListProto.ImageUserKeepList();
		try {
			JsonObject json = (JsonObject) response.getData();
			// The data is not null-checked here. If it is null, this call throws and the catch
			// returns null.
			keepList.setPagesCount(json.optInt("pagesCount"));
			JsonArray favList = json.optJsonArray("favList");
			if (null != favList) {
				for (int i = 0; i < favList.length(); i++) {
					keepList.addKeepImage(ProtoMapper.toImageDetails(favList.getJsonObject(i)));
				}
			} else {
				// A missing favList returns null without caching, while an empty one is cached
				// with no images.
				return null;
			}
			saveToCache(response, keepList, path, cacheKeyAndTime);
		} catch (Exception e) {
			e.printStackTrace();
			keepList = null;
		}
		return keepList;
	}
	
	
}
