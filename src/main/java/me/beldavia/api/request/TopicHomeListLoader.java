/*
 * Loads one page of the topic home screen and turns the JSON reply into a TopicHomeList of groups,
 * each holding a TopicList of topic entries. buildRequest sends only the page number,
 * parseResponse delegates to parseTopicHomeList, and loadFromCache reads back the same
 * TopicHomeList class the parser stores through saveToCache. The parser returns null for a null
 * reply, a reply that is not an object, or any step that throws. A reply whose groupList is
 * missing or empty is returned with only its page count and is not cached.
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
import me.beldavia.protobuf.TopicHomeListProto;
import me.beldavia.protobuf.TopicHomeListProto;
import me.beldavia.protobuf.TopicListProto;
import me.beldavia.protobuf.TopicListProto;
import me.beldavia.utility.BeldaViaUtils;

public final class TopicHomeListLoader extends BaseRequest {

	public TopicHomeListLoader(Context context, String taskId) {
		super(context, taskId);
	}

	@Override
	protected final ApiResponse buildRequest(String path, String api, String... params) {
		// Only params[0] is read, as the page. An empty params array throws before execute runs.
		return newRequest("http://api4.example", path).setPath(api).addParam("page", params[0]).execute();
	}
	
	@Override
	protected final Object loadFromCache(CacheEntry entry, String[] params) {
		return entry.load(TopicHomeListProto.TopicHomeList.class);
	}
	
	@Override
	protected final Object parseResponse(ApiResponse res, String path, String[] params) {
		// path and params are passed on only so the parser can give them to saveToCache.
		return parseTopicHomeList(res, path, params);
	}
	
	private static TopicHomeListProto.TopicHomeList parseTopicHomeList(ApiResponse response,
			String path, String... params) {
		TopicHomeListProto.TopicHomeList topicHomeList = null;
		try {
			JsonObject jsonTopicHomeList = (JsonObject) response.getData();
			if (null != jsonTopicHomeList) {
				topicHomeList = new TopicHomeListProto.TopicHomeList();
				topicHomeList.setPagesCount(jsonTopicHomeList.optInt("pagesCount"));
				JsonArray jsonGroupList = jsonTopicHomeList.optJsonArray("groupList");
				if (null != jsonGroupList && jsonGroupList.length() > 0) {
					JsonObject jsonTopicHomeListItem = null;
					for (int i = 0; i < jsonGroupList.length(); i++) {
						TopicHomeListProto.TopicHomeList.TopicHomeListItem topicHomeListItem = new TopicHomeListProto.TopicHomeList.TopicHomeListItem();
						jsonTopicHomeListItem = jsonGroupList.getJsonObject(i);
						topicHomeListItem.setId(jsonTopicHomeListItem
								.optInt("id"));
						topicHomeListItem.setTitle(jsonTopicHomeListItem
								.optString("title"));

						// Each group gets a fresh TopicList. It is attached only when the group
						// has a topicList array, so a group without one is added with no topic
						// list set, while an empty array attaches an empty list.
						TopicListProto.TopicList topicList = new TopicListProto.TopicList();
						JsonArray jsonTopicList = jsonTopicHomeListItem
								.optJsonArray("topicList");
						if (null != jsonTopicList) {
							JsonObject jsonTopicListItem = null;
							for (int j = 0; j < jsonTopicList.length(); j++) {
								TopicListProto.TopicList.TopicListItem topicListItem = new TopicListProto.TopicList.TopicListItem();
								jsonTopicListItem = jsonTopicList.getJsonObject(j);
								topicListItem
										.setTopicId(jsonTopicListItem
												.optInt("topicId"));
								topicListItem.setIsNew(jsonTopicListItem
										.optBoolean("isNew"));
								topicListItem.setImage(jsonTopicListItem
										.optString("image"));
								topicListItem.setName(jsonTopicListItem
										.optString("name"));
								topicListItem.setSummary(jsonTopicListItem
										.optString("summary"));
								
								// A 19-character value goes through DATE_TIME_FORMAT and a
								// 10-character value through DATE_FORMAT. Any other length leaves
								// the release time unset. A ParseException is logged and the entry
								// is kept with its other fields.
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
								// view, total and type are read after the release-time block, so
								// they are set even when that block logged a parse error.
								topicListItem.setView(jsonTopicListItem
										.optInt("view"));
								topicListItem.setTotal(jsonTopicListItem
										.optInt("total"));
								topicListItem.setType(jsonTopicListItem
										.optInt("type"));
								topicList
										.addTopicListItem(topicListItem);
							}
							topicHomeListItem.setTopicList(topicList);
						}
						// Groups keep their groupList order. The cache write comes after the loop,
						// so a failure in any group leaves nothing cached and the outer catch
						// returns null.
						topicHomeList.addTopicGroup(topicHomeListItem);
					}
					saveToCache(response, topicHomeList, path,
							params);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			topicHomeList = null;
		}
		return topicHomeList;
	}
}
