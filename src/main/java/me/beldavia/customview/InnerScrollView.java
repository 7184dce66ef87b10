package me.beldavia.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A scroll view inside another scroll view. While a finger is down on it, the outer scroll view
 * set by setParentScrollView does not take the gesture, so this view scrolls its own content.
 */
public class InnerScrollView extends ScrollView {

    private ScrollView parentScrollView;

    public InnerScrollView(Context context) {
        super(context);
    }

    public InnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (parentScrollView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    parentScrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parentScrollView.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
