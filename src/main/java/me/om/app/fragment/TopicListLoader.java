/*
 * Fetches one page of topic list items for a given list id. As a side effect, it publishes the
 * server's total count and page count into TopicListFragment's static fields.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.protobuf.TopicListProto;

public final class TopicListLoader extends CachedListLoader<TopicListProto.TopicList.TopicListItem> {

	private int page = 0;
	private int topicListId;

	public TopicListLoader(Context context, int pagenumber, int id) {
		super(context);
		this.page = pagenumber;
		this.topicListId = id;
	}

	@Override
	public List<TopicListProto.TopicList.TopicListItem> loadItems() {
		Context context = getContext();
		me.beldavia.api.request.TopicListLoader request = new me.beldavia.api.request.TopicListLoader(context, "apps/topic/list");
		TopicListProto.TopicList topicList = (TopicListProto.TopicList) request.fetch(new String[]{String.valueOf(page),
				String.valueOf(topicListId)});
		// total count
		TopicListFragment.totalCount = request.getTotalCount();
		// pages is reset to 0 first, so an empty or failed fetch leaves it at 0, and the method
		// then returns null instead of an empty list.
		TopicListFragment.pages = 0;
		if (topicList!=null && topicList.getTopicListItemCount() > 0) {	
		    TopicListFragment.pages = topicList.getPagesCount();
		    return topicList.getTopicListItemList();
		}
		return null;
	}
}
