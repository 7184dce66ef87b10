/*
 * Toggles one APK in the fragment's selectedApks when its row checkbox is clicked: a present APK
 * is removed and an absent one added. It then redraws the list so every checkbox matches the
 * selection, updates the buttons and logs the click.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.model.LocalApkInfo;
import me.beldavia.utility.AnalyticsLogger;

final class ItemCheckListener implements View.OnClickListener {
	final ApkListAdapter adapter;
	final LocalApkInfo apk;

	ItemCheckListener(ApkListAdapter adapter, LocalApkInfo apk) {
		this.adapter = adapter;
		this.apk = apk;
	}

	@Override
	public final void onClick(View v) {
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
