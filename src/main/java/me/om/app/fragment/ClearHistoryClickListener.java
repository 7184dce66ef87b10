/*
 * Forwards a click on the clear button to the fragment, which wipes recent searches and refreshes
 * the grid.
 */
package me.om.app.fragment;

import android.view.View;

final class ClearHistoryClickListener implements View.OnClickListener {
	final WallpaperSearchFragment fragment;
	ClearHistoryClickListener(WallpaperSearchFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.clearHistory();
	}
}
