package me.beldavia.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of page dots under a pager: one dot per page, the current one opaque and the others faded.
 */
public class PageControlView extends LinearLayout {

    private static final int DOT_COLOR = 0xFFFFFFFF;
    private static final int DOT_COLOR_DIM = 0x66FFFFFF;

    private int count;
    private final int dotSize;
    private final int dotMargin;

    public PageControlView(Context context) {
        this(context, null);
    }

    public PageControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        dotSize = (int) (6 * density);
        dotMargin = (int) (4 * density);
    }

    /**
     * The number of dots; the row is drawn by rebuildIndicators.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Replaces the dots with count new ones, marking the dot at current.
     */
    public void rebuildIndicators(int current) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? DOT_COLOR : DOT_COLOR_DIM);
            ImageView indicator = new ImageView(getContext());
            indicator.setImageDrawable(dot);
            indicator.setSelected(i == current);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);
            addView(indicator, params);
        }
    }
}
