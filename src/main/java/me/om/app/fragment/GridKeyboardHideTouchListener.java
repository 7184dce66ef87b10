/*
 * Hides the soft keyboard through the owning search fragment whenever the recommended-keyword grid
 * is touched.
 */
package me.om.app.fragment;

import android.view.MotionEvent;
import android.view.View;

final class GridKeyboardHideTouchListener implements View.OnTouchListener {

	final SearchWallpaperFragment owner;
	
	GridKeyboardHideTouchListener(final SearchWallpaperFragment owner){
		this.owner = owner;
	}
	
	@Override
	public final boolean onTouch(View v, final MotionEvent event) {
		owner.hideKeyboard(v);
		// Returning false lets the grid still scroll and handle item clicks.
		return false;
	}
}
