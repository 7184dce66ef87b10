/*
 * Fetches the current vote state of one activity, meaning its counts and options, and maps the
 * JSON reply into a VoteActivityData proto. Instances come only from create, which fixes the task
 * id, and buildRequest sends the activity id from params[0]. loadFromCache reads the
 * VoteActivityData class, and parseResponse passes only the response to the parser.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.protobuf.VoteActivityDataProto;
import me.beldavia.protobuf.VoteActivityDataProto;

public final class VoteActivityDataLoader extends BaseRequest {
	/**
	 * This is the only way to get an instance, since the constructor is private. Every loader it
	 * returns uses the same task id.
	 */
	public static VoteActivityDataLoader create(Context context) {
		return new VoteActivityDataLoader(context, "image/voteActivity/data");
	}

	private VoteActivityDataLoader(Context context, String taskId) {
		super(context, taskId);
	}

	@Override
	protected final ApiResponse buildRequest(String path, String api, String... params) {
		// params[0] is the activity id, and no other element is read.
		return newRequest("http://api4.example", path).setPath(api).addParam("activityId", params[0]).execute();
	}
	
	@Override
	protected final Object loadFromCache(CacheEntry entry, String[] params) {
		return entry.load(VoteActivityDataProto.VoteActivityData.class);
	}
	
	@Override
	protected final Object parseResponse(ApiResponse res, String path, String[] params) {
		return parseVoteActivityData(res);
	}
	
	/**
	 * Returns null when the result is absent or on any exception. This parser does not call
	 * saveToCache and takes neither path nor params.
	 */
	private static VoteActivityDataProto.VoteActivityData parseVoteActivityData(ApiResponse response) {
		VoteActivityDataProto.VoteActivityData voteActivityData = null;
		try {
			JsonObject jsonVoteActivityData = (JsonObject) response.getData();
			if (null != jsonVoteActivityData) {
				voteActivityData = new VoteActivityDataProto.VoteActivityData();
				voteActivityData.setActivityId(jsonVoteActivityData.optString("activityId"));
				// doCount, revCount and shareCount are kept as strings, while isDO is read as an
				// int.
				voteActivityData.setDoCount(jsonVoteActivityData.optString("doCount"));
				voteActivityData.setIsDO(jsonVoteActivityData.optInt("isDO"));
				voteActivityData.setRevCount(jsonVoteActivityData.optString("revCount"));
				voteActivityData.setShareCount(jsonVoteActivityData.optString("shareCount"));

				JsonArray jsonOptions = jsonVoteActivityData
						.optJsonArray("options");
				// Options are added in array order. A missing array adds none, and the activity
				// fields above are still returned.
				if (null != jsonOptions) {
					JsonObject jsonVoteOptions = null;
					for (int i = 0; i < jsonOptions.length(); i++) {
						jsonVoteOptions = jsonOptions.getJsonObject(i);
						VoteActivityDataProto.VoteActivityData.VoteOptions voteOptions = new VoteActivityDataProto.VoteActivityData.VoteOptions();
						// optionCount and optionKey are kept as strings, while optionValue is read
						// as an int.
						voteOptions.setOptionCount(jsonVoteOptions
								.optString("optionCount"));
						voteOptions.setOptionKey(jsonVoteOptions
								.optString("optionKey"));
						voteOptions
								.setOptionValue(jsonVoteOptions.optInt("optionValue"));
						voteActivityData
								.addVoteOptions(voteOptions);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			voteActivityData = null;
		}
		return voteActivityData;
	}
}
