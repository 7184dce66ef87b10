/*
 * Hides the keyboard when the recommendation grid is touched; returning false lets the grid still
 * scroll and dispatch item touches.
 */
package me.om.app.fragment;

import android.view.MotionEvent;
import android.view.View;

final class RecommendGridTouchListener implements View.OnTouchListener {
    final SearchHomeFragment fragment;

    RecommendGridTouchListener(SearchHomeFragment searchHomeFragment) {
        this.fragment = searchHomeFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.fragment.hideKeyboard(v);
        return false;
    }
}
