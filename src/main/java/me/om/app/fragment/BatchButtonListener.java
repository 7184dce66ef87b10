/*
 * A click runs MyAppsMoveToSdFragment.moveSelected on the held fragment, then logs a
 * batch_operation click event, so the event is recorded only if moveSelected returns without
 * throwing.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class BatchButtonListener implements View.OnClickListener {
	final MyAppsMoveToSdFragment fragment;

	BatchButtonListener(MyAppsMoveToSdFragment instance) {
		super();
		fragment = instance;
	}

	@Override
	public final void onClick(View view) {
		MyAppsMoveToSdFragment.moveSelected(fragment);
		AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_move2sd", "click_button", "batch_operation", 1L);
	}
}
