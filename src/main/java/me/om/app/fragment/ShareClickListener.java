/*
 * Side-menu click handler that shares the app through AppActions.shareMarketApp and logs a
 * "share1mobile" event. It needs the helper created in onActivityCreated.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class ShareClickListener implements ViewClickListener {
    final SideMenuFragment fragment;
    ShareClickListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        fragment.helper.shareMarketApp();
        AnalyticsLogger.trackEvent(fragment.getActivity(),"navigationbar_1", "morebutton", "share1mobile");
    }
}
