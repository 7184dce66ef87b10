/*
 * Turns a tap on the header mask into opening the static currentApp's detail screen and logging a
 * topicDetail event labelled "<topicName>/<topicId>" with action "appDetail/<app id>".
 */
package me.om.app.fragment;

import android.view.View;

final class TopicMaskClickListener implements
        android.view.View.OnClickListener {
    final me.om.app.fragment.TopicDetailFragment fragment;

    TopicMaskClickListener(me.om.app.fragment.TopicDetailFragment topicFragment) {
        fragment = topicFragment;
    }

    @Override
    public final void onClick(View view) {
        // Without a loaded app the tap does nothing; currentApp stays null until onTopicLoaded
        // receives a topic that has one.
        if (TopicDetailFragment.currentApp != null) {
            me.beldavia.utility.BeldaViaUtils.openAppDetailsFromDetails(fragment.getActivity(), TopicDetailFragment.currentApp);
            String s = "";
            if (fragment.topicName != null)
                s = fragment.topicName;
            me.beldavia.utility.AnalyticsLogger.trackEvent(fragment.getActivity(), "topicDetail", (new StringBuilder()).append(s).append("/").append(fragment.topicId).toString(), (new StringBuilder()).append("appDetail/").append(TopicDetailFragment.currentApp.getId()).toString(), 1L);
        }
    }
}
