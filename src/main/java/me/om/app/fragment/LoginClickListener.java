/*
 * Click handler for the account link on the not-logged-in view: starts the login flow with request
 * code 999 and logs a notLogged event under shareImage/MyPage.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.AnalyticsLogger;

final class LoginClickListener implements View.OnClickListener {
	final ShareImageBaseFragment fragment;

	LoginClickListener(final ShareImageBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {

		SdkLauncher.launchLogin(fragment.getActivity(), 999);
		AnalyticsLogger.trackEvent(fragment.getActivity(), "shareImage/MyPage", "notLogged", "MyAccount", 1);	
	}
}
