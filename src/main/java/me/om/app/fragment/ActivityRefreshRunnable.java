/*
 * Runs later from the root view's queue and asks the hosting search activity to set up its editor
 * action, if the fragment is still attached.
 */
package me.om.app.fragment;

import me.om.app.activity.SearchWallpaperActivity;

final class ActivityRefreshRunnable implements Runnable {
	final WallpaperSearchFragment fragment;
	ActivityRefreshRunnable(WallpaperSearchFragment fragment) {
		this.fragment  = fragment;
	}
	
	public void run() {
		SearchWallpaperActivity activity = (SearchWallpaperActivity) fragment.getActivity();
		if (activity != null) {
			activity.setupEditorAction();
		}
	}
}
