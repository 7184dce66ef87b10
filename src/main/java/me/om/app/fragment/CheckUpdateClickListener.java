/*
 * Side-menu click handler that runs at most one update check at a time, using the fragment's
 * checkingUpdate flag as the guard.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class CheckUpdateClickListener implements ViewClickListener {
    final SideMenuFragment fragment;
    CheckUpdateClickListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
         // When checkingUpdate is already true, repeated taps are ignored, so no second
         // UpdateCheckTask and no extra analytics event are produced.
         if (!fragment.checkingUpdate) {
            fragment.checkingUpdate = true;
            AnalyticsLogger.trackEvent(fragment.getActivity(),"navigationbar_1", "morebutton", "checkupdates");
            new UpdateCheckTask(fragment, fragment.getActivity(), view).executeInParallel(new Void[0]);
         }
    }
}
