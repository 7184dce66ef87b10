/*
 * Tap handler for a grid cell. It opens the details of the tapped cell's app, then logs an
 * analytics event labelled with the topic name, topic id and app id.
 */
package me.om.app.fragment;

import android.text.TextUtils;

import me.om.app.base.ItemClickCallback;
import me.beldavia.protobuf.TopicDetailsCommentProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

final class TopicItemClickListener implements ItemClickCallback {

	final TopicDetailsFragment fragment;

	TopicItemClickListener(TopicDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(int pos) {
		// pos is an adapter position, and the item there must be a TopicDetailsItemComment.
		TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment item = (TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment) fragment.adapter.getItem(pos);
		BeldaViaUtils.openAppDetails(fragment.getActivity(), item.getApp().getId());
		String id = "/";
		String tp = fragment.topicName;
		if (TextUtils.isEmpty(tp)) {
			tp = "";
		}
		// Builds the same name/id label as AppDownloadClickListener; a null or empty name gives
		// /id.
		id = tp.concat(id);
		id = id.concat(String.valueOf(fragment.topicId));
		
		AnalyticsLogger.trackEvent(fragment.getActivity(), "topicDetail", id, "appDetail/"+ item.getApp().getId(), 1L);
	}
}
