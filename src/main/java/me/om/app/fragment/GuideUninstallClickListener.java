/*
 * Handles clicks on the uninstall shortcut row. It opens MyAppsInstalledActivity from the
 * adapter's fragment and then logs an offline click_button event. The event is labelled
 * guide_uninstall_o when offlineMode is true and guide_uninstall_n when it is false.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.app.activity.MyAppsInstalledActivity;
import me.beldavia.utility.AnalyticsLogger;

final class GuideUninstallClickListener implements View.OnClickListener {
	final OfflineListAdapter adapter;

	GuideUninstallClickListener(OfflineListAdapter offlineListAdapter) {
		this.adapter = offlineListAdapter;
	}
	@Override
	public final void onClick(View view) {
		final Intent intent = new Intent(adapter.fragment.getActivity(),
				MyAppsInstalledActivity.class);
		adapter.fragment.startActivity(intent);
		AnalyticsLogger.trackEvent(adapter.fragment.getActivity(), "offline",
				"click_button", adapter.offlineMode ? "guide_uninstall_o" : "guide_uninstall_n",
				1L);
	}
}
