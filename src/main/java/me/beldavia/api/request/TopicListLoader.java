/*
 * Loads one page of topics for a given id and turns the JSON reply into a flat TopicList.
 * buildRequest sends the page and the id, parseResponse delegates to parseTopicList, and
 * loadFromCache reads back the TopicList class the parser stores. Entries are parsed the same way
 * as the topic entries of the home list, but here the array sits directly under the reply object.
 */
package me.beldavia.api.request;

import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.util.Date;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.protobuf.TopicListProto;
import me.beldavia.protobuf.TopicListProto;
import me.beldavia.utility.BeldaViaUtils;

public final class TopicListLoader extends BaseRequest {

	public TopicListLoader(Context context, String taskId) {
		super(context, taskId);
	}

	@Override
	protected final ApiResponse buildRequest(String path, String api, String... params) {
		// params[0] is the page and params[1] the id. Both must be present, or the read throws
		// before execute runs.
		return newRequest("http://api4.example", path).setPath(api).addParam("page", params[0])
				.addParam("id", params[1]).execute();
	}
	
	@Override
	protected final Object loadFromCache(CacheEntry entry, String[] params) {
		return entry.load(TopicListProto.TopicList.class);
	}
	
	@Override
	protected final Object parseResponse(ApiResponse res, String path, String[] params) {
		return parseTopicList(res, path, params);
	}
	
	private static TopicListProto.TopicList parseTopicList(ApiResponse response, String path,
			String... params) {
		TopicListProto.TopicList topicList = null;
		try {
			JsonObject jsonTopicList = (JsonObject) response.getData();
			if (null != jsonTopicList) {
				topicList = new TopicListProto.TopicList();
				topicList.setPagesCount(jsonTopicList.optInt("pagesCount"));
				JsonArray jsonTopicListItemArray = jsonTopicList
						.optJsonArray("topicList");
				// A missing or empty topicList still returns a TopicList carrying its page count,
				// but skips saveToCache.
				if (null != jsonTopicListItemArray
						&& jsonTopicListItemArray.length() > 0) {
					JsonObject jsonTopicListItem = null;
					for (int i = 0; i < jsonTopicListItemArray.length(); i++) {
						TopicListProto.TopicList.TopicListItem topicListItem = new TopicListProto.TopicList.TopicListItem();
						jsonTopicListItem = jsonTopicListItemArray.getJsonObject(i);
						topicListItem
								.setTopicId(jsonTopicListItem.optInt("topicId"));
						topicListItem.setIsNew(jsonTopicListItem.optBoolean("isNew"));
						topicListItem.setImage(jsonTopicListItem.optString("image"));
						topicListItem.setName(jsonTopicListItem.optString("name"));
						topicListItem.setSummary(jsonTopicListItem.optString("summary"));

						// The release time is set only for a 19- or 10-character value that
						// parses. A ParseException is logged and the entry is kept with its other
						// fields.
						String releaseTime = jsonTopicListItem
								.optString("releaseTime");
						try {
							Date d = null;
							if (releaseTime.length() == 19) {
								d = BeldaViaUtils.DATE_TIME_FORMAT
										.parse(releaseTime);
							} else if (releaseTime.length() == 10) {
								d = BeldaViaUtils.DATE_FORMAT
										.parse(releaseTime);
							}
							if (null != d) {
								topicListItem
										.setReleaseTime(BeldaViaUtils.SHORT_DATE_FORMAT
												.format(d));
							}
						} catch (ParseException e) {
							Log.e("TopicHomeService", e.getMessage());
						}
						topicListItem.setView(jsonTopicListItem.optInt("view"));
						topicListItem.setTotal(jsonTopicListItem.optInt("total"));
						topicListItem.setType(jsonTopicListItem.optInt("type"));
						// Entries keep array order. The cache write after the loop only ever sees
						// a fully built list.
						topicList.addTopicListItem(topicListItem);
					}
					saveToCache(response, topicList, path, params);
				}
			}
		} catch (Exception e) {
			e.printStackTrace(); 
			// Any failure, including a reply whose data is not a JsonObject, yields null.
			topicList = null;
		}
		return topicList;
	}
}
