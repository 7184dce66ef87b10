/*
 * Handles clicks on the apk manager shortcut row. It opens MyAppsApkManagerActivity from the
 * adapter's fragment and then logs an offline click_button event. The event is labelled
 * guide_apk_o when offlineMode is true and guide_apk_n when it is false.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.app.activity.MyAppsApkManagerActivity;
import me.beldavia.utility.AnalyticsLogger;

final class GuideApkClickListener implements View.OnClickListener {
	final OfflineListAdapter adapter;

	GuideApkClickListener(OfflineListAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public final void onClick(View view) {
		final Intent intent = new Intent(adapter.fragment.getActivity(),
				MyAppsApkManagerActivity.class);
		adapter.fragment.startActivity(intent);
		AnalyticsLogger.trackEvent(adapter.fragment.getActivity(),
				"offline", "click_button", adapter.offlineMode ? "guide_apk_o"
						: "guide_apk_n", 1L);
	}
}
