/*
 * Fetches the full description of one vote activity and maps the JSON reply into a
 * VoteActivityDetails proto. The result includes its app list, vote options, ad fields, share
 * fields and counts. buildRequest sends the activity id, parseResponse delegates to
 * parseVoteActivityDetails, and loadFromCache reads back the same class. Unlike the topic loaders,
 * the parser caches every reply it finishes without an exception, with no check that any list is
 * non-empty. App entries are built by ProtoMapper.toAppDetails.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.protobuf.VoteActivityDetailsProto;
import me.beldavia.protobuf.VoteActivityDetailsProto;

public final class VoteActivityDetailsLoader extends BaseRequest {

	public VoteActivityDetailsLoader(Context context, String taskId) {
		super(context, taskId);
	}

	@Override
	protected final ApiResponse buildRequest(String path, String api, String... params) {
		// params[0] is the activity id; nothing else in params is read.
		return newRequest("http://api4.example", path).setPath(api).addParam("activityId", params[0]).execute();
	}
	
	@Override
	protected final Object loadFromCache(CacheEntry entry, String[] params) {
		return entry.load(VoteActivityDetailsProto.VoteActivityDetails.class);
	}
	
	@Override
	protected final Object parseResponse(ApiResponse res, String path, String[] params) {
		return parseVoteActivityDetails(res, path, params);
	}
	
	/**
	 * Returns null for a null reply, a reply that is not an object, or any step that throws,
	 * including one inside ProtoMapper.toAppDetails. Otherwise it returns the filled proto after
	 * caching it.
	 */
	private static VoteActivityDetailsProto.VoteActivityDetails parseVoteActivityDetails(
			ApiResponse response, String path, String... params) {
		VoteActivityDetailsProto.VoteActivityDetails voteActivityDetails = null;
		try {
			JsonObject jsonVoteActivityDetails = (JsonObject) response.getData();
			if (null != jsonVoteActivityDetails) {
				voteActivityDetails = new VoteActivityDetailsProto.VoteActivityDetails();
				voteActivityDetails.setId(jsonVoteActivityDetails.optInt("id"));
				voteActivityDetails.setActivityId(jsonVoteActivityDetails
						.optString("activityId"));
				voteActivityDetails.setType(jsonVoteActivityDetails
						.optInt("type"));
				voteActivityDetails.setTitle(jsonVoteActivityDetails
						.optString("title"));
				voteActivityDetails
						.setActivityDescription(jsonVoteActivityDetails
								.optString("activityDescription"));
				voteActivityDetails.setSummary(jsonVoteActivityDetails
						.optString("summary"));
				voteActivityDetails.setImage(jsonVoteActivityDetails
						.optString("image"));
				voteActivityDetails.setAspectRatio(jsonVoteActivityDetails
						.optString("aspectRatio"));
				voteActivityDetails
						.setContentType(jsonVoteActivityDetails
								.optInt("contentType"));

				JsonArray jsonAppList = jsonVoteActivityDetails
						.optJsonArray("appList");
				// Apps are added in array order. A missing appList adds none, and parsing
				// continues with the options.
				if (null != jsonAppList) {
					JsonObject jsonAppDetails = null;
					for (int i = 0; i < jsonAppList.length(); i++) {
						jsonAppDetails = jsonAppList.getJsonObject(i);
						// 添加applist
						voteActivityDetails
								.addAppDetails(ProtoMapper
										.toAppDetails(jsonAppDetails));
					}
				}

				JsonArray jsonOptions = jsonVoteActivityDetails
						.optJsonArray("options");
				// Each option carries its count and key as strings and its value as an int.
				// Options are added in array order, and a missing array adds none.
				if (null != jsonOptions) {
					JsonObject jsonVoteOptions = null;
					for (int i = 0; i < jsonOptions.length(); i++) {
						jsonVoteOptions = jsonOptions.getJsonObject(i);
						VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteOptions = new VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions();
						voteOptions.setOptionCount(jsonVoteOptions
								.optString("optionCount"));
						voteOptions.setOptionKey(jsonVoteOptions
								.optString("optionKey"));
						voteOptions
								.setOptionValue(jsonVoteOptions.optInt("optionValue"));
						voteActivityDetails
								.addVoteDetailsOptions(voteOptions);
					}
				}
				// These fields are read after both lists, so an exception while building an app or
				// an option skips them, and the whole result becomes null.
				voteActivityDetails.setAdImage(jsonVoteActivityDetails
						.optString("adImage"));
				voteActivityDetails.setAdLinkType(jsonVoteActivityDetails
						.optInt("adLinkType"));
				voteActivityDetails.setAdLink(jsonVoteActivityDetails
						.optString("adLink"));
				voteActivityDetails.setBgColor(jsonVoteActivityDetails
						.optString("bgColor"));
				voteActivityDetails.setEndTime(jsonVoteActivityDetails
						.optString("endTime"));
				voteActivityDetails.setShareLink(jsonVoteActivityDetails
						.optString("shareLink"));
				voteActivityDetails
						.setShareDescription(jsonVoteActivityDetails
								.optString("shareDescription"));
				voteActivityDetails.setDoCount(jsonVoteActivityDetails
						.optString("doCount"));
				voteActivityDetails.setIsDO(jsonVoteActivityDetails
						.optInt("isDO"));
				voteActivityDetails.setRevCount(jsonVoteActivityDetails
						.optString("revCount"));
				voteActivityDetails.setShareCount(jsonVoteActivityDetails
						.optString("shareCount"));
				// The cache write is the last step, so only a reply that parsed without an
				// exception is stored.
				saveToCache(response, voteActivityDetails, path, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
			voteActivityDetails = null;
		}
		return voteActivityDetails;
	}
}
