/*
 * Touch handler for the search field. When a touch ends on an empty field, it focuses the field,
 * forces the soft keyboard open and consumes the event. Other touches, and touches on a field with
 * text, pass through unconsumed.
 */
package me.om.app.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

final class SearchTouchListener
    implements View.OnTouchListener
{

    final SearchWallpaperActivity activity;

    SearchTouchListener(SearchWallpaperActivity searchWallpaperActivity)
    {
        activity = searchWallpaperActivity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        boolean flag = false;
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && TextUtils.isEmpty(activity.searchEdit.getText()))
        {
            // Show the keyboard unless the window already shows it on its own
            if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE && activity.searchEdit != null)
            {
                activity.searchEdit.requestFocus();
                ((InputMethodManager)activity.getSystemService("input_method")).showSoftInput(activity.searchEdit, InputMethodManager.SHOW_FORCED, null);
            }
            // Returning true for this release stops the field's own touch handling for that
            // gesture. That happens even when the keyboard was not shown because the window
            // already shows it.
            flag = true;
        }
        return flag;
    }
}
