/*
 * Lets each keyword cell hide the soft keyboard through its adapter on touch, returning false so
 * the cell's click still fires.
 */
package me.om.app.fragment;

import android.view.MotionEvent;
import android.view.View;

final class KeywordTouchListener implements View.OnTouchListener {
	final KeywordAdapter adapter;
	KeywordTouchListener(KeywordAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.adapter.hideKeyboard(v);
		return false;
	}
}
