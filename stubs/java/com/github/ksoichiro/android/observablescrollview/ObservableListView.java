// Stand-in for the observable-scroll-view library's list
// (com.github.ksoichiro.android.observablescrollview.ObservableListView): a ListView that reports
// its scroll position in pixels and the end of each touch gesture to its callbacks.
package com.github.ksoichiro.android.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class ObservableListView extends ListView {
    private ObservableScrollViewCallbacks callbacks;
    /** Heights of the rows seen so far, by position, to turn positions into pixels. */
    private final SparseIntArray rowHeights = new SparseIntArray();

    public ObservableListView(Context context) {
        super(context);
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks instanceof a_2 && getChildCount() > 0) {
            ((a_2) callbacks).a(this, computeScrollY());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (callbacks instanceof a_2 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            ((a_2) callbacks).d_();
        }
        return super.onTouchEvent(ev);
    }

    private int computeScrollY() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            rowHeights.put(first + i, child.getHeight());
        }
        int above = 0;
        for (int position = 0; position < first; position++) {
            above += rowHeights.get(position, getChildAt(0).getHeight());
        }
        return above - getChildAt(0).getTop();
    }
}
