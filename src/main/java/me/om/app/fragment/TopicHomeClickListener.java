/*
 * Starts TopicHomeActivity when its view is clicked, then logs a "search_home" navigation event
 * labelled "applists" with value 1.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.app.activity.TopicHomeActivity;
import me.beldavia.utility.AnalyticsLogger;

final class TopicHomeClickListener implements View.OnClickListener {
    final SearchHomeFragment fragment;

    TopicHomeClickListener(SearchHomeFragment searchHomeFragment) {
        this.fragment = searchHomeFragment;
    }

    @Override
    public final void onClick(View v) {
        // Attached to the app_list view in SearchHomeFragment.onCreateView; the fragment must be
        // attached when the click arrives.
        Intent topicIntent = new Intent(this.fragment.getActivity(), TopicHomeActivity.class);
        this.fragment.startActivity(topicIntent);
        AnalyticsLogger.trackEvent(this.fragment.getActivity(), "search_home", "navigation", "applists", 1L);
    }
}
