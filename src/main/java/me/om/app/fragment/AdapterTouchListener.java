/*
 * Hides the soft keyboard whenever a recommendation row is touched, by way of the row's adapter.
 */
package me.om.app.fragment;

import android.view.MotionEvent;
import android.view.View;

final class AdapterTouchListener implements View.OnTouchListener {
    final RecommendAdapter adapter;

    AdapterTouchListener(RecommendAdapter recommendAdapter) {
        this.adapter = recommendAdapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.adapter.hideKeyboard(v);
        // Returning false leaves the touch unconsumed, so the row's click still fires.
        return false;
    }
}
