/*
 * Applies the header checkbox to the list: its state after the click either selects every item or
 * clears the selection. The fragment then refreshes its buttons and the click is logged.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class CheckAllListener implements View.OnClickListener {
	final ApkManagerTabFragment owner;

	CheckAllListener(ApkManagerTabFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (owner.batchCheckBox.isChecked()) {
			owner.adapter.selectAll();
		} else {
			owner.adapter.selectNone();
		}

		owner.updateButtons();
		AnalyticsLogger.trackEvent(owner.getActivity(),
				"my_apps_apk_manager",
				"click_button",
				"check_all",
				1L);
	}
}
