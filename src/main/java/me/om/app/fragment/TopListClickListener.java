/*
 * Starts TopListActicity when its view is clicked, then logs a "search_home" navigation event
 * labelled "top_list" with value 1.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.app.activity.TopListActicity;
import me.beldavia.utility.AnalyticsLogger;

final class TopListClickListener implements View.OnClickListener {
    final SearchHomeFragment fragment;

    TopListClickListener(SearchHomeFragment searchHomeFragment) {
        this.fragment = searchHomeFragment;
    }

    @Override
    public final void onClick(View v) {
        // Despite the name topicIntent, this intent targets TopListActicity; the fragment must be
        // attached for getActivity() to return a context.
        Intent topicIntent = new Intent(this.fragment.getActivity(), TopListActicity.class);
        this.fragment.startActivity(topicIntent);
        AnalyticsLogger.trackEvent(this.fragment.getActivity(), "search_home", "navigation", "top_list", 1L);
    }
}
