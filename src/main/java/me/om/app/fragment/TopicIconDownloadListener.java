/*
 * Set on the download button by onTopicLoaded, it runs onAppAction for the static currentApp with
 * animated false, then logs a topicDetail event with action "downloadApp/<app id>".
 */
package me.om.app.fragment;

import android.view.View;

final class TopicIconDownloadListener implements
        android.view.View.OnClickListener {
    final int position;
    final me.om.app.fragment.TopicDetailFragment fragment;

    TopicIconDownloadListener(me.om.app.fragment.
                        TopicDetailFragment topicFragment,int i) {
        fragment = topicFragment;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        fragment.onAppAction(TopicDetailFragment.currentApp, false, position);
        // A null topic name becomes empty, so topicId 42 gives the label "/42".
        String s = "";
        if (fragment.topicName != null)
            s = fragment.topicName;
        me.beldavia.utility.AnalyticsLogger.trackEvent(fragment.getActivity(), "topicDetail", (new StringBuilder()).append(s).append("/").append(fragment.topicId).toString(), (new StringBuilder()).append("downloadApp/").append(TopicDetailFragment.currentApp.getId()).toString(), 1L);
    }
}
