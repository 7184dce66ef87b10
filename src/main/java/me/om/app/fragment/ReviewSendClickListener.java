/*
 * Handles the review send button. Empty text does nothing, and a signed-out user is sent to login.
 * Otherwise the button is disabled, a ReviewSubmitThread posts the text with the user's id and
 * name and the activity id, and a sendcomment event is logged. handleSendResult enables the button
 * again when the result arrives.
 */
package me.om.app.fragment;

import android.text.TextUtils;
import android.view.View;

import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.AnalyticsLogger;

final class ReviewSendClickListener implements View.OnClickListener {
	final ActivityReviewBaseFragment fragment;

	ReviewSendClickListener(ActivityReviewBaseFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View arg0) {
		if (!TextUtils.isEmpty(this.fragment.sendEditText.getText())) {
			if (!SdkLauncher.isLoggedIn(this.fragment.getActivity())) {
				SdkLauncher.launchLogin(this.fragment.getActivity(), 8888);				
			} else {
				String userName = SdkLauncher.getUserName(this.fragment.getActivity());
				String userId = SdkLauncher.getUserId(this.fragment.getActivity());
				this.fragment.sendButton.setEnabled(false);
				new ReviewSubmitThread( this.fragment, userId, userName, this.fragment.getActivityId(),
						this.fragment.sendEditText.getText().toString()).start();
				AnalyticsLogger.trackEvent(this.fragment.getActivity(), "functions_home_commentpage", "sendcomment", "-", 1L);
			}
		}
	}
}
