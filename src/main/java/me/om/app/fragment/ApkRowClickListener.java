package me.om.app.fragment;

import android.view.View;

import me.beldavia.model.LocalApkInfo;
import me.beldavia.utility.AnalyticsLogger;

final class ApkRowClickListener implements View.OnClickListener {
	final ApkListAdapter adapter;
	final LocalApkInfo apk;

	ApkRowClickListener(ApkListAdapter adapter, LocalApkInfo apk) {
		this.adapter = adapter;
		this.apk = apk;
	}

	@Override
	public final void onClick(View v) {
		// Same toggle as the checkbox, so a tap anywhere on the row flips the selection and logs
		// the same check event.
		if (adapter.owner.selectedApks.contains(apk)) {
			adapter.owner.selectedApks.remove(apk);
		} else {
			adapter.owner.selectedApks.add(apk);
		}
		adapter.notifyDataSetChanged();
		adapter.owner.updateButtons();
		AnalyticsLogger.trackEvent(adapter.owner.getActivity(),
				"my_apps_apk_manager",
				"click_button",
				"check",
				1L);
	}
}
