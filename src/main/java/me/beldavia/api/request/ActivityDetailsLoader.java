/*
 * Fetches the details of one activity and caches them, through three BaseRequest hooks.
 * buildRequest sends a GET that carries the first argument as activityId. parseResponse copies the
 * JSON body into an ImageActivityDetails message and saves it with CacheHelper. loadFromCache
 * rebuilds the same message type from a stored entry.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.cache.CacheHelper;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.ImageActivityDetailsProto;

public final class ActivityDetailsLoader extends BaseRequest {
	public ActivityDetailsLoader(Context context, String path) {
		super(context, path);
	}

	@Override
	protected final ApiResponse buildRequest(String prefix,
			String path, String[] args) {
		// args[0] is read outside any try, so an empty args array makes this method throw
		// ArrayIndexOutOfBoundsException before a request is built.
		return newRequest("http://api.service.example", prefix)
				.setPath(path)
				.addParam("activityId", args[0]).get();
	}

	@Override
	protected final Object parseResponse(ApiResponse response,
			String path, String[] args) {
		return ActivityDetailsLoader.parseDetails(response,
				path, args);
	}

	private static ImageActivityDetailsProto.ImageActivityDetails parseDetails(
			ApiResponse response, String path,
			String[] args) {
		try {
			// A null response, or data that is not a JsonObject, throws here and is caught below,
			// so the method returns null.
			JsonObject json = (JsonObject) response.getData();
			if (json != null) {
				ImageActivityDetailsProto.ImageActivityDetails details = new ImageActivityDetailsProto.ImageActivityDetails();
				// Every field is read with getString, so the counts are kept as strings.
				details.setActivityId(json
						.getString("activityId"));
				details.setImage(json.getString("image"));
				details.setLikeCount(json
						.getString("likeCount"));
				details
						.setRevCount(json.getString("revCount"));
				details.setShareDescription(json
						.getString("shareDescription"));
				details.setShareLink(json
						.getString("shareLink"));
				details.setSummary(json.getString("summary"));
				details.setTitle(json.getString("title"));
				details.setRules(json.getString("rules"));
				details.setShareCount(json
						.getString("shareCount"));
				// Saving comes after all ten setters, so if any getString throws, nothing is
				// cached and null is returned. The 1800000L is 30 minutes if read as milliseconds.
				CacheHelper.saveMessage(response.getCacheTime(),
						1800000L,
						details,
						path,
						args);
				return details;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Object loadFromCache(CacheEntry entry,
			String[] args) {
		// The class named here must match the message type parseDetails caches, or cached entries
		// will not restore as ImageActivityDetails.
		return entry
				.load(ImageActivityDetailsProto.ImageActivityDetails.class);
	}
}
