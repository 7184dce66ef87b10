/*
 * Side-menu click handler that opens the AppActions default comment dialog and logs a "feedback"
 * event. It depends on the fragment's helper, which is created in onActivityCreated.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class FeedbackClickListener implements ViewClickListener {
    final SideMenuFragment fragment;
    FeedbackClickListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        fragment.helper.showDefaultCommentDialog();
        AnalyticsLogger.trackEvent(fragment.getActivity(),"navigationbar_1", "morebutton", "feedback");
    }
}
