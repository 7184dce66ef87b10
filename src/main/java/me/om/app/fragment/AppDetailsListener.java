/*
 * Click handler for one app entry in a topic detail screen: it opens that app's details page and
 * then records an analytics event labelled with the category and list position.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

final class AppDetailsListener implements View.OnClickListener {
    final TopicDetailFragment fragment;
    final AppDetailsProto.AppDetails details;
    final int position;
    final String category;

    AppDetailsListener(TopicDetailFragment fragment, AppDetailsProto.AppDetails details, String category, int position) {
        this.fragment = fragment;
        this.details = details;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BeldaViaUtils.openAppDetailsFromDetails(this.fragment.getActivity(), this.details);
        // A null category becomes "", so position 3 is logged as "/3" rather than "null/3".
        String category = this.category == null ? "" : this.category;
        AnalyticsLogger.trackEvent(this.fragment.getActivity(), "topicDetail", category + "/" + this.position, "appDetail/" + this.details.getId(), 1L);
    }
}
