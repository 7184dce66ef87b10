/*
 * Side-menu click handler that shows HomeListFragment through SideMenuFragment.openFragment,
 * tagged with its class name, and logs a "homepage" analytics event.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class HomeClickListener implements ViewClickListener {
    final SideMenuFragment fragment;
    HomeClickListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        fragment.openFragment(HomeListFragment.class);
        AnalyticsLogger.trackEvent(fragment.getActivity(),"navigationbar_1", "morebutton", "homepage");
    }
}
