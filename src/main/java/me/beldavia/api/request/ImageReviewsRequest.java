/*
 * Fetches one page of reviews for an image and converts the JSON reply into an ImageReviewsList.
 * Results are not cached: the cache lookup returns null and the parsed list is never saved.
 * Instances come only from the factory, which fixes the path.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.ImageReviewsListProto;
import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;

public final class ImageReviewsRequest extends BaseRequest {

	@Override
	protected final Object loadFromCache(CacheEntry entry, String[] cacheKeyAndTime) {
		return null;
	}
	
	@Override
	protected final Object parseResponse(ApiResponse response, String path, String[] cacheKeyAndTime) {
		return parseReviews(response);
	}

	public static ImageReviewsRequest create(Context context) {
		return new ImageReviewsRequest(context, "image/rev_list");
	}
	
	private ImageReviewsRequest(Context context, String shortPath) {
		super(context, shortPath);
	}

	@Override
	protected final ApiResponse buildRequest(String token, String path, String... cacheKeyAndTime) {
		ApiRequest request = newRequest("https://api4.store.example", token);
		// Needs at least two key values: index 0 is sent as imageId and index 1 as page, e.g.
		// {"42", "2"} asks for page 2 of image 42.
		return request.setPath(path).addParam("imageId", cacheKeyAndTime[0]).addParam("page", cacheKeyAndTime[1]).execute();
	}

	/**
	 * Missing fields fall back to the opt defaults rather than failing. revCount is read as a
	 * string while pagesCount is an int.
	 */
	private static ImageReviewsListProto.ImageReviewsList parseReviews(ApiResponse response) {
		ImageReviewsListProto.ImageReviewsList reviewsList = null;
		try {
			JsonObject json = (JsonObject) response.getData();
			if (null != json) {
				reviewsList = new ImageReviewsListProto.ImageReviewsList();
				reviewsList.setPagesCount(json.optInt("pagesCount"));
				reviewsList.setRevCount(json.optString("revCount"));
				JsonArray jArray = json.optJsonArray("revList");
				// With no revList, the result still carries the page and review counts, just with
				// no reviews.
				if (null != jArray) {
					for (int i = 0; i < jArray.length(); i++) {
						// One Reviews entry per array element, kept in array order. If any element
						// fails to convert, the catch discards the whole list.
						ImageReviewsListProto.ImageReviewsList.Reviews reviews = new ImageReviewsListProto.ImageReviewsList.Reviews();
						JsonObject listJo = jArray.getJsonObject(i);
						reviews.setRev(listJo.optString("rev"));
						reviews.setRevId(listJo.optString("revId"));
						reviews.setUserName(listJo.optString("userName"));
						reviews.setUserId(listJo.optString("userId"));
						reviews.setReplyUserName(listJo
								.optString("replyUserName"));
						reviews.setReplyUserId(listJo.optString("replyUserId"));
						reviews.setRevTime(listJo.optString("revTime"));
						reviews.setRevScore(listJo.optString("revScore"));
						reviewsList.addReviews(reviews);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			reviewsList = null;
		}

		return reviewsList;
	}
}
