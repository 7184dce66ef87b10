/*
 * Side-menu click handler for the Manage row. It opens MyAppsActivity and then logs a "manage"
 * analytics event under the "navigationbar_1"/"morebutton" category.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.app.activity.MyAppsActivity;
import me.beldavia.utility.AnalyticsLogger;

final class ManageClickListener implements ViewClickListener {
    final SideMenuFragment fragment;
    ManageClickListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        Intent myAppsIntent = new Intent(fragment.getActivity(), MyAppsActivity.class);
        fragment.startActivity(myAppsIntent);
        AnalyticsLogger.trackEvent(fragment.getActivity(),"navigationbar_1", "morebutton", "manage");
    }
}
