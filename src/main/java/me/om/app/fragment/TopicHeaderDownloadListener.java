/*
 * Handles a tap on the header's download button. It runs the fragment's onAppAction for the static
 * currentApp with animated false, then logs a topicDetail event labelled "<topicName>/<topicId>"
 * with action "downloadApp/<app id>".
 */
package me.om.app.fragment;

import android.view.View;

final class TopicHeaderDownloadListener implements
        android.view.View.OnClickListener {
    /**
     * Holds the flag the fragment read from getBooleanFlag, which is forwarded as onAppAction's
     * position.
     */
    final int position;
    final me.om.app.fragment.TopicDetailFragment fragment;

    TopicHeaderDownloadListener(me.om.app.fragment.TopicDetailFragment topicFragment, int i) {
        fragment = topicFragment;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        fragment.onAppAction(TopicDetailFragment.currentApp, false, position);
        String s = "";
        if (fragment.topicName != null)
            s = fragment.topicName;
        me.beldavia.utility.AnalyticsLogger.trackEvent(fragment.getActivity(), "topicDetail", (new StringBuilder()).append(s).append("/").append(fragment.topicId).toString(), (new StringBuilder()).append("downloadApp/").append(TopicDetailFragment.currentApp.getId()).toString(), 1L);
    }
}
