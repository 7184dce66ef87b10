/*
 * Touch handler on the result list that hides the soft keyboard for the touched view's window
 * while the fragment is attached. It returns false, so the list still receives every touch for
 * scrolling and clicks.
 */
package me.om.app.fragment;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchResultTouchListener implements View.OnTouchListener {
    final SearchResultFragment fragment;
    
    SearchResultTouchListener(SearchResultFragment f) {
        fragment = f;
    }
    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        SearchResultFragment f = fragment;
        if (f.isAdded()) {
            InputMethodManager imm = (InputMethodManager) f.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return false;
    }
}
