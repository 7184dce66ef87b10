/*
 * Handles a click on the apps tile of the main-page navigation row. It opens AppsPagerActivity
 * with a re-action bundle tagged "mainpage", then records the click twice: once with
 * AnalyticsLogger and once with DownloadEventTracker. The position it reports is the list section
 * that HomeNavigation passed in when it bound the row.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.app.activity.AppsPagerActivity;
import me.om.app.base.BaseListFragment;
import me.om.app.base.FrameActivity;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.utility.AnalyticsLogger;

final class AppsNavClickListener implements View.OnClickListener {
	final FrameActivity activity;
	final BaseListFragment fragment;
	final int position;

	AppsNavClickListener(FrameActivity activity, BaseListFragment fragment, int position) {
		this.activity = activity;
		this.fragment = fragment;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, AppsPagerActivity.class);
		intent.putExtras(DownloadEventTracker.createReActionBundle("mainpage"));
		activity.startActivity(intent);
		AnalyticsLogger.trackEvent(fragment.getActivity(),
				"MainPage", "nvg", "nvg_apps", 0L);

		// The re-action sent with this event comes from the fragment's own arguments, not from the
		// bundle just attached to the intent.
		DownloadEventTracker.trackEvent(fragment.getActivity(), "click",
				"mainpageNvg", String.valueOf(position), "nvg_apps", "mainpage",
				DownloadEventTracker.extractReAction(fragment.getArguments()));
	}
}
