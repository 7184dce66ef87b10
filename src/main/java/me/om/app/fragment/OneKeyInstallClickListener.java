/*
 * Opens OneKeyInstallActivity from the must-have share action view and slides it in from the
 * bottom with no exit animation for the old screen, then logs the click.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.ax.R;
import me.om.app.activity.OneKeyInstallActivity;
import me.beldavia.utility.AnalyticsLogger;

final class OneKeyInstallClickListener implements View.OnClickListener {
	final MustHaveFragment owner;

	OneKeyInstallClickListener(MustHaveFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(), OneKeyInstallActivity.class);
		owner.startActivity(intent);
		// overridePendingTransition must run right after startActivity to apply to this
		// transition.
		owner.getActivity().overridePendingTransition(R.anim.fly_in_from_bottom, 0);
		AnalyticsLogger.trackEvent(owner.getActivity(), "must_have", "click_must_have_up", "click_must_have_up", 0L);
	}
}
