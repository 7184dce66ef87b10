/*
 * Click handler for the action button of one grid cell. It runs the fragment's onAppAction with
 * shouldActionAsDownload false, then logs an analytics event for the download.
 */
package me.om.app.fragment;

import android.text.TextUtils;
import android.view.View;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.AnalyticsLogger;

final class AppDownloadClickListener implements android.view.View.OnClickListener {

    final TopicCommentAdapter adapter;
    final AppDetailsProto.AppDetails details;
    /**
     * TopicCommentAdapter.bindView fills this with the flag from BeldaViaUtils.getBooleanFlag, not
     * a list index. onAppAction cancels active downloads only when it is 1.
     */
    final int position;

    AppDownloadClickListener(TopicCommentAdapter adapter, AppDetailsProto.AppDetails appDetails,
            int position) {
        this.adapter = adapter;
        this.details = appDetails;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.fragment.onAppAction(details, false, position);
        // statistics
        String id = "/";
        String tp = adapter.fragment.topicName;
        if (TextUtils.isEmpty(tp)) {
            tp = "";
        }
        // The label is topic name, slash, topic id. For example, name Games and id 42 give
        // Games/42, while a null or empty name gives /42.
        id = tp.concat(id);
        id = id.concat(String.valueOf(adapter.fragment.topicId));
        AnalyticsLogger.trackEvent(adapter.activity, "topicDetail", id, "downloadApp/" + details.getId(), 1L);
    }
}
