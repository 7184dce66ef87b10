/*
 * Click handler that passes one app and its list position to AppActionHelper.handleAppAction, then
 * logs an analytics event keyed by the category and topic id.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.AnalyticsLogger;

final class DownloadAppListener implements View.OnClickListener {
    final String category;
    final int position;
    final TopicDetailFragment fragment;
    final int topicId;
    final AppDetailsProto.AppDetails details;

    DownloadAppListener(TopicDetailFragment fragment, AppDetailsProto.AppDetails details, int position, String category, int topicId) {
        this.fragment = fragment;
        this.details = details;
        this.position = position;
        this.category = category;
        this.topicId = topicId;
    }

    @Override
    public void onClick(View v) {
        AppActionHelper.handleAppAction(this.fragment, this.details, false, this.position);
        // A null category is logged as "", so topicId 12 gives the label "/12".
        String category = this.category == null ? "" : this.category;
        AnalyticsLogger.trackEvent(this.fragment.getActivity(), "topicDetail", category + "/" + this.topicId, "downloadApp/" + this.details.getId(), 1L);
    }
}
