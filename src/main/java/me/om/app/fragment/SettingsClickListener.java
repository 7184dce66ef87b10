/*
 * Side-menu click handler for the Settings row. It opens SettingsActivity and then logs a
 * "setting" analytics event under the "navigationbar_1"/"morebutton" category.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.app.activity.SettingsActivity;
import me.beldavia.utility.AnalyticsLogger;

final class SettingsClickListener implements  ViewClickListener {
    final SideMenuFragment fragment;
    SettingsClickListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        Intent settings = new Intent(fragment.getActivity(), SettingsActivity.class);
        fragment.startActivity(settings);
        AnalyticsLogger.trackEvent(fragment.getActivity(),"navigationbar_1", "morebutton", "setting");
    }
}
