/*
 * Fetches one page of shared images for a tab and maps each entry through
 * ProtoMapper.toImageDetails into an ImageTabListData. The cached copy is used only when no
 * network is available. A fresh reply is cached only when it contains a shareList.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.ImageTabListDataProto;
import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.utility.BeldaViaUtils;

public final class ImageTabDataRequest extends BaseRequest {

	@Override
	protected final Object loadFromCache(CacheEntry entry, String[] cacheKeyAndTime) {
		// While online this returns null, so no cached page is served. Offline it returns the
		// stored ImageTabListData.
		if (BeldaViaUtils.isNetworkAvailable(context)) {
			return null;
		} else {
			return entry.load(ImageTabListDataProto.ImageTabListData.class);
		}
	}
	
	@Override
	protected final Object parseResponse(ApiResponse response, String path,
			String[] cacheKeyAndTime) {
		ImageTabListDataProto.ImageTabListData listData = parseTabData(response, path, cacheKeyAndTime);
		return listData;
	}

	public static ImageTabDataRequest create(Context context) {
		return new ImageTabDataRequest(context, "image/tablist/data");
	}

	private ImageTabDataRequest(Context context, String shortPath) {
		super(context, shortPath);
	}
	
	@Override
	protected final ApiResponse buildRequest(String token, String path,
			String... cacheKeyAndTime) {
		ApiRequest request = newRequest("http://api4.store.example", token);
		// Needs at least two key values: index 0 becomes id and index 1 becomes page.
		return request.setPath(path).addParam("id", cacheKeyAndTime[0]).addParam("page", cacheKeyAndTime[1]).execute();
	}

	private static ImageTabListDataProto.ImageTabListData parseTabData(ApiResponse response, final String path, final String... cacheKeyAndTime) {
		// The result is built up front, but every failure path returns null instead of a partial
		// list: null data, a missing shareList, or any exception.
		ImageTabListDataProto.ImageTabListData listData = new ImageTabListDataProto.ImageTabListData();
	
		try {
			JsonObject json = (JsonObject) response.getData();
			if (null != json) {
				listData
						.setPagesCount(json.optInt("pagesCount"));
				JsonArray jArray = json.optJsonArray("shareList");
				if (null != jArray) {
					for (int i = 0; i < jArray.length(); i++) {
						JsonObject tempJo = jArray.getJsonObject(i);
						listData.addTabListData(ProtoMapper.toImageDetails(tempJo));
					}
					// An empty shareList still reaches this save, caching a page with zero
					// entries.
					saveToCache(response, listData, path, cacheKeyAndTime);
				} else {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return listData;
	}
}
