/*
 * Handles a click on the hub tile of the main-page navigation row. It opens TopListActicity with
 * no extras, then logs "nvg_top_list" to AnalyticsLogger and to DownloadEventTracker, reporting
 * the bound section as the position.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.app.activity.TopListActicity;
import me.om.app.base.BaseListFragment;
import me.om.app.base.FrameActivity;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.utility.AnalyticsLogger;

final class TopListNavClickListener implements View.OnClickListener {
	final FrameActivity activity;
	final BaseListFragment fragment;
	final int position;

	TopListNavClickListener(FrameActivity activity, BaseListFragment fragment, int position) {
		this.activity = activity;
		this.fragment = fragment;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		// The intent carries no re-action bundle, so the started screen gets no "mainpage" extras
		// from this path.
		Intent intent = new Intent(activity, TopListActicity.class);
		activity.startActivity(intent);
		AnalyticsLogger.trackEvent(fragment.getActivity(),
				"MainPage", "nvg", "nvg_top_list", 0L);

		DownloadEventTracker.trackEvent(fragment.getActivity(), "click",
				"mainpageNvg", String.valueOf(position), "nvg_top_list", "mainpage",
				DownloadEventTracker.extractReAction(fragment.getArguments()));
	}
}
