/*
 * Attached to the recent-search grid. Each touch hides the soft keyboard, and returning false lets
 * scrolling and item clicks still happen.
 */
package me.om.app.fragment;

import android.view.MotionEvent;
import android.view.View;

final class GridTwoTouchListener implements View.OnTouchListener{
	final WallpaperSearchFragment fragment;
	
	GridTwoTouchListener(WallpaperSearchFragment x) {
		fragment = x;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		fragment.hideKeyboard(v);
		return false;
	}
}
