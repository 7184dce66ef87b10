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
	protected final Object readCache(CacheEntry entry, String[] cacheKeyAndTime) {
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
		ApiRequest request = createRequest("http://api4.store.example", token);
		return request.path(path).param("userId", cacheKeyAndTime[0]).param("userName",
				cacheKeyAndTime[1]).param("page", cacheKeyAndTime[2]).execute();
	}

	private static ImageUserKeepListProto.ImageUserKeepList parseKeepList(ApiResponse response, String path, String... cacheKeyAndTime) {
		ImageUserKeepListProto.ImageUserKeepList keepList = new ImageUserKeepListProto.ImageUserKeepList();
		try {
			JsonObject json = (JsonObject) response.getResult();
			keepList.setPagesCount(json.optInt("pagesCount"));
			JsonArray favList = json.optJsonArray("favList");
			if (null != favList) {
				for (int i = 0; i < favList.length(); i++) {
					keepList.addKeepImage(ProtoMapper.parseImageItem(favList.getJsonObject(i)));
				}
			} else {
				return null;
			}
			saveCache(response, keepList, path, cacheKeyAndTime);
		} catch (Exception e) {
			e.printStackTrace();
			keepList = null;
		}
		return keepList;
	}
	
	
}
