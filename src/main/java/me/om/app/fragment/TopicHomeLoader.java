/*
 * Fetches one page of topic home groups from the "apps/topic/home" request, passing the page
 * number as its only argument. It then stores the total count and page count in
 * TopicHomeFragment's static fields, which the error message and the adapter's page total read.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.TopicHomeListLoader;
import me.beldavia.protobuf.TopicHomeListProto;
import me.beldavia.protobuf.TopicHomeListProto;

public final class TopicHomeLoader extends CachedListLoader<TopicHomeListProto.TopicHomeList.TopicHomeListItem> {

	private int page = 0;
	public TopicHomeLoader(Context context, int page){
		super(context);
		this.page = page;
	}
	
	@Override
	public final List<TopicHomeListProto.TopicHomeList.TopicHomeListItem> loadItems() {
		
		TopicHomeListProto.TopicHomeList response = null;
		Context context = getContext();
		TopicHomeListLoader loader = new TopicHomeListLoader(context, "apps/topic/home");
		
		response = (TopicHomeListProto.TopicHomeList) loader.fetch(new String[] { String.valueOf(page) });
		// Written before the response is checked, so it updates even when the page is empty.
		TopicHomeFragment.totalCount = loader.getTotalCount();
		
		// A missing or empty response sets the page count to 0 and returns null.
		if (response == null || response.getTopicGroupCount() <= 0) {
			TopicHomeFragment.pageCount = 0;
			return null;
		}
		TopicHomeFragment.pageCount = response.getPagesCount();

		return response.getTopicGroupList();
	}

}
