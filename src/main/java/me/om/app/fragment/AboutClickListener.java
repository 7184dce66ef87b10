/*
 * Side-menu click handler for the About row. It starts AboutActicity from the fragment's hosting
 * activity and then logs a "navigationbar_1"/"morebutton"/"about" analytics event. The fragment
 * must be attached for getActivity to give a usable context.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.app.activity.AboutActicity;
import me.beldavia.utility.AnalyticsLogger;

final class AboutClickListener implements ViewClickListener {
    final SideMenuFragment fragment;
    AboutClickListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        Intent about = new Intent(fragment.getActivity(), AboutActicity.class);
        fragment.startActivity(about);
        AnalyticsLogger.trackEvent(fragment.getActivity(),"navigationbar_1", "morebutton", "about");
    }
}
