/*
 * Side-menu click handler for My Account. Signed-out users are sent to the SDK login with request
 * code 8888; signed-in users go straight to MyAccountActivity.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.app.activity.MyAccountActivity;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.AnalyticsLogger;

final class MyAccountClickListener implements ViewClickListener {
    final SideMenuFragment fragment;
    MyAccountClickListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        if (!SdkLauncher.isLoggedIn(fragment.getActivity())) {
            // Code 8888 matches SideMenuFragment.onActivityResult, which opens MyAccountActivity
            // when this login returns result 100.
            SdkLauncher.launchLogin(fragment.getActivity(), 8888);
        } else {
            Intent intent = new Intent(
                    fragment.getActivity(), MyAccountActivity.class);
            fragment.startActivity(intent);
        }
        // The event is logged in both branches, whether or not the user was signed in.
        AnalyticsLogger.trackEvent(fragment.getActivity(),"navigationbar_1", "morebutton", "myaccount");
    }
}
