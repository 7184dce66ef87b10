/*
 * Hides the soft keyboard whenever the recommendation container is touched; returning false leaves
 * the event unconsumed, so normal touch handling continues.
 */
package me.om.app.fragment;

import android.view.MotionEvent;
import android.view.View;

final class ContainerTouchListener implements View.OnTouchListener {
	final WallpaperSearchFragment fragment;
	
	ContainerTouchListener(WallpaperSearchFragment fragment) {
		this.fragment = fragment;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		fragment.hideKeyboard(v);
		return false;
	}
}
