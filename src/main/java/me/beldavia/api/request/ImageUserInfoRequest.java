/*
 * Fetches a user's upload, review and favourite counts and score, looked up by user id and name.
 * Nothing is read from or written to the cache for this request.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.ImageUserInfoItemProto;
import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;

public final class ImageUserInfoRequest extends BaseRequest {

	@Override
	protected final Object loadFromCache(CacheEntry entry, String[] cacheKeyAndTime) {
		return null;
	}
	
	@Override
	protected final Object parseResponse(ApiResponse response, String path,
			String[] cacheKeyAndTime) {
		return parseUserInfo(response);
	}

	public ImageUserInfoRequest(Context context, String shortPath) {
		super(context, shortPath);
	}

	@Override
	protected final ApiResponse buildRequest(String token, String path, String... cacheKeyAndTime) {
		ApiRequest request = newRequest("http://api4.store.example", token);
		// Needs two key values: index 0 is sent as userId and index 1 as userName.
		return request.setPath(path).addParam("userId", cacheKeyAndTime[0]).addParam("userName", cacheKeyAndTime[1]).execute();
	}

	private static ImageUserInfoItemProto.ImageUserInfoItem parseUserInfo(ApiResponse response) {
		try {
			ImageUserInfoItemProto.ImageUserInfoItem item = null;
			JsonObject json = (JsonObject) response.getData();
			if (null != json) {
				item = new ImageUserInfoItemProto.ImageUserInfoItem();
				JsonArray info = json.optJsonArray("info");
				if (null != info) {
					// Each element overwrites the same four fields, so with several entries the
					// last one wins. An empty or missing info array leaves an item with unset
					// fields.
					for (int i = 0; i < info.length(); i++) {
						JsonObject jb = info.getJsonObject(i);
						item.setUploadNum(jb.optInt("uploadNum"));
						item.setReviewsNum(jb.optInt("reviewsNum"));
						item.setFavNum(jb.optInt("favNum"));
						// The cast truncates toward zero, e.g. a score of 4.7 is stored as 4.
						item.setScore((long) jb.optDouble("score"));
					}
				}
			}
			return item;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
