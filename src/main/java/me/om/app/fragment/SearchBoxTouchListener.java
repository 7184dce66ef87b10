/*
 * Reacts to a finger lifting off the search box. It sends a local "OnTouch" broadcast and, when
 * the box is empty, focuses it and forces the soft keyboard up.
 */
package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

final class SearchBoxTouchListener implements View.OnTouchListener {
    final SearchFragment fragment;

    SearchBoxTouchListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is handled, so each tap sends the "OnTouch" broadcast once rather
        // than on every move.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            LocalBroadcastManager.getInstance(this.fragment.getActivity()).sendBroadcast(new Intent("OnTouch"));
            // With text present, the method falls through to return false and the EditText handles
            // the tap itself.
            if (TextUtils.isEmpty(this.fragment.searchInput.getText())) {
                // Bring up the keyboard when the empty search box is tapped
                if (this.fragment.getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE && this.fragment.searchInput != null) {
                    // requestFocus comes first so that showSoftInput targets a focused view.
                    // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, and the
                    // receiver gets a Handler on the current thread.
                    this.fragment.searchInput.requestFocus();
                    ((InputMethodManager) this.fragment.getActivity().getSystemService("input_method"))
                            .showSoftInput(this.fragment.searchInput, InputMethodManager.SHOW_FORCED, new SuggestionResultReceiver(this, new Handler()));
                }
                // Returning true consumes the ACTION_UP, so the box's own onTouchEvent does not
                // run for this tap.
                return true;
            }
        }
        return false;
    }
}
