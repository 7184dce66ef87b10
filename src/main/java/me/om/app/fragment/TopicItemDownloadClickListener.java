package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.AppDetailsProto;

/**
 * Runs the fragment's status action for one row with animated=false, so an app with no known
 * status goes through the requirements check first.
 */
final class TopicItemDownloadClickListener implements
        android.view.View.OnClickListener {
    final AppDetailsProto.AppDetails details;
    final int position;
    final TopicItemAdapter owner;

    TopicItemDownloadClickListener(TopicItemAdapter adapter, AppDetailsProto.AppDetails appDetails, int i) {
        owner = adapter;
        details = appDetails;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        owner.fragment.onAppAction(details, false, position);
        // A null release time becomes an empty string; a null summary is appended by StringBuilder
        // as "null".
        String s = "";
        if (owner.fragment.releaseTime != null)
            s = owner.fragment.releaseTime;
        me.beldavia.utility.AnalyticsLogger.trackEvent(owner.activity, "topicDetail", (new StringBuilder()).append(s).append("/").append(owner.fragment.summary).toString(), (new StringBuilder()).append("downloadApp/").append(details.getId()).toString(), 1L);
    }
}
