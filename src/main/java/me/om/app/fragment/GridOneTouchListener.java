/*
 * Attached to the grid of recommended keywords. Each touch hides the soft keyboard, and returning
 * false lets the grid still scroll and take clicks.
 */
package me.om.app.fragment;

import android.view.MotionEvent;
import android.view.View;

final class GridOneTouchListener implements View.OnTouchListener {
	final WallpaperSearchFragment fragment;
	
	GridOneTouchListener(WallpaperSearchFragment fragment) {
		this.fragment = fragment;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		fragment.hideKeyboard(v);
		return false;
	}
	
}
