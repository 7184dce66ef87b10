/*
 * Hides the soft keyboard through the search fragment when the results list is touched; returning
 * false keeps scrolling and item clicks working.
 */
package me.om.app.fragment;

import android.view.MotionEvent;
import android.view.View;

final class ListKeyboardHideTouchListener implements View.OnTouchListener {

	final SearchWallpaperFragment owner;
	
	ListKeyboardHideTouchListener(final SearchWallpaperFragment owner){
		this.owner = owner;
	}
	
	@Override
	public final boolean onTouch(View v, final MotionEvent event) {
		owner.hideKeyboard(v);
		return false;
	}
}
