/*
 * Hides the keyboard when the recommendation container is touched, and returns false so the touch
 * still reaches the container's normal handling.
 */
package me.om.app.fragment;

import android.view.MotionEvent;
import android.view.View;

final class RecommendContainerTouchListener implements View.OnTouchListener {
    final SearchHomeFragment fragment;

    RecommendContainerTouchListener(SearchHomeFragment searchHomeFragment) {
        this.fragment = searchHomeFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.fragment.hideKeyboard(v);
        return false;
    }
}
