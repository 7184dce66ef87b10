/*
 * Opens TopicListActivity for one topic group with its id and title as the "ID" and "TITLE"
 * extras, then logs a "topicHome"/"more" analytics event.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.om.app.activity.TopicListActivity;
import me.beldavia.utility.AnalyticsLogger;

final class TopicMoreClickListener implements View.OnClickListener {
	final TopicHomeFragment fragment;
	final int topicId;
	final String title;

	TopicMoreClickListener(TopicHomeFragment fragment, int id, String title) {
		this.fragment = fragment;
		this.topicId = id;
		this.title = title;
	}

	@Override
	public final void onClick(View v) {
		TopicHomeFragment fragment = this.fragment;
		int id = topicId;
		String title = this.title;
		Bundle bundle = new Bundle();
		bundle.putInt("ID", id);
		bundle.putString("TITLE", title);

		Intent intent = new Intent(fragment.getActivity(),TopicListActivity.class);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
		
		// A null title goes into the extras as null but is logged as an empty string, giving a
		// label such as "/7" for id 7.
		String t = title == null ? "" : title; 
		AnalyticsLogger.trackEvent(fragment.getActivity(), "topicHome", "more", t + "/" + topicId, 1L);
	}
}
