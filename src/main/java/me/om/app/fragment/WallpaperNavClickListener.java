/*
 * Handles a click on the wallpaper tile of the main-page navigation row. It opens
 * WallPaperPagerActivity with a "mainpage" re-action bundle, then logs the click to
 * AnalyticsLogger and to DownloadEventTracker. The position it reports is the section
 * HomeNavigation supplied.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.app.activity.WallPaperPagerActivity;
import me.om.app.base.BaseListFragment;
import me.om.app.base.FrameActivity;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.utility.AnalyticsLogger;

final class WallpaperNavClickListener implements View.OnClickListener {
	final FrameActivity activity;
	final BaseListFragment fragment;
	final int position;

	WallpaperNavClickListener(FrameActivity activity, BaseListFragment fragment, int position) {
		this.activity = activity;
		this.fragment = fragment;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, WallPaperPagerActivity.class);
		intent.putExtras(DownloadEventTracker.createReActionBundle("mainpage"));
		activity.startActivity(intent);
		AnalyticsLogger.trackEvent(fragment.getActivity(),
				"MainPage", "nvg", "nvg_wallpapers", 0L);

		// The tracker label here is "nvg_wallpaper", while the AnalyticsLogger call above uses
		// "nvg_wallpapers". Queries on either stream must use that stream's exact spelling.
		DownloadEventTracker.trackEvent(fragment.getActivity(), "click",
				"mainpageNvg", String.valueOf(position), "nvg_wallpaper", "mainpage",
				DownloadEventTracker.extractReAction(fragment.getArguments()));
	}
}
