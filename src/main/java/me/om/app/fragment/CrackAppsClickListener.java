/*
 * Starts CrackAppsActivity when its view is clicked, then logs a "search_home" navigation event
 * labelled "crack" with value 1.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.app.activity.CrackAppsActivity;
import me.beldavia.utility.AnalyticsLogger;

final class CrackAppsClickListener implements View.OnClickListener {
    final SearchHomeFragment fragment;

    CrackAppsClickListener(SearchHomeFragment searchHomeFragment) {
        this.fragment = searchHomeFragment;
    }

    @Override
    public final void onClick(View v) {
        // getActivity() must be non-null here, so the fragment has to be attached when the click
        // arrives.
        Intent crackAppIntent = new Intent(this.fragment.getActivity(), CrackAppsActivity.class);
        this.fragment.startActivity(crackAppIntent);
        AnalyticsLogger.trackEvent(this.fragment.getActivity(), "search_home", "navigation", "crack", 1L);
    }
}
