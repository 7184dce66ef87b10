package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Refreshes the related list and the header button whenever the apps status URI reports a change.
 */
final class TopicDetailStatusObserver extends ContentObserver {
    final me.om.app.fragment.TopicDetailFragment fragment;

    @Override
    public final void onChange(boolean flag) {
    	if (fragment.isAdded() && fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        if (fragment.isAdded() && TopicDetailFragment.currentApp != null && fragment.downloadButton != null) {
            int state = me.beldavia.utility.BeldaViaUtils.getBooleanFlag(TopicDetailFragment.currentApp.getId());
            fragment.updateDownloadIcon(fragment.downloadButton, TopicDetailFragment.currentApp, state);
        }
    }

    public TopicDetailStatusObserver(me.om.app.fragment.TopicDetailFragment topicFragment) {
        // new Handler() binds to the calling thread. It is built in onActivityCreated, so onChange
        // runs on the main thread.
        super(new Handler());
        fragment = topicFragment;
    }
}
