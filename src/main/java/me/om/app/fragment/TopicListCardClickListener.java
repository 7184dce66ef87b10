package me.om.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.om.app.activity.ContainerActivity;
import me.om.app.activity.TopicDetailsCommentActivity;
import me.om.app.activity.TopicDetailsIconActivity;
import me.om.app.activity.TopicDetailsRelatedActivity;
import me.beldavia.protobuf.TopicListProto;
import me.beldavia.utility.AnalyticsLogger;

/**
 * Click handler for a topic card background. It does the same navigation and logging as
 * TopicListAdapter.onItemClick, for the item captured at bind time.
 */
final class TopicListCardClickListener implements View.OnClickListener {

	final TopicListProto.TopicList.TopicListItem item;
	final TopicListAdapter adapter;

	TopicListCardClickListener(TopicListAdapter topicListAdapter, TopicListProto.TopicList.TopicListItem item) {
		this.adapter = topicListAdapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		TopicListFragment fragment = adapter.fragment;
		int type = item.getType();
		int topicId = item.getTopicId();
		String summary = item.getSummary();
		String category = item.getName();
		int total = item.getTotal();
		String releaseTime = item.getReleaseTime();
		
		Bundle bundle = new Bundle();
		bundle.putInt("TOPIC_ID", topicId);
		// The cast fails if the host is not a ContainerActivity.
		ContainerActivity activity = (ContainerActivity) fragment.getActivity();
		Intent intent;
		// Types 1 and unknown open the icon view, 2 comments, 3 related. Only TOPIC_ID is passed
		// on.
		switch (type) {
		case 1:
			intent = new Intent(activity, TopicDetailsIconActivity.class);
			break;
		case 2:
			intent = new Intent(activity, TopicDetailsCommentActivity.class);
			break;
		case 3:
			intent = new Intent(activity, TopicDetailsRelatedActivity.class);
			break;
		default:
			intent = new Intent(activity, TopicDetailsIconActivity.class);
			break;
		}
		intent.putExtras(bundle);
		activity.startActivity(intent);

		// A null title or name is logged as "", giving labels such as "/7" and "/42".
		String t = this.adapter.fragment.title==null?"":this.adapter.fragment.title;
		String name = item.getName()==null?"":item.getName();
		AnalyticsLogger.trackEvent(adapter.activity, "topicCategory", t+"/"+this.adapter.fragment.topicListId, name+"/"+item.getTopicId(), 1L);
	}
}
