/*
 * Hides the soft keyboard through the recommend adapter when a keyword item is touched; returning
 * false lets the item's click listener still fire.
 */
package me.om.app.fragment;

import android.view.MotionEvent;
import android.view.View;

final class KeywordItemTouchListener implements View.OnTouchListener {
	final RecommendKeywordAdapter owner;
	
	KeywordItemTouchListener(final RecommendKeywordAdapter owner){
		this.owner = owner;
	}
	@Override
	public final boolean onTouch(View view, final MotionEvent event) {
		this.owner.hideKeyboard(view);
		return false;
	}
}
