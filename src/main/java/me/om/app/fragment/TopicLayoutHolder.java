package me.om.app.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Plain holder pairing an ad LinearLayout with a root RelativeLayout.
 */
final class TopicLayoutHolder {
    public LinearLayout adLayout;
    public RelativeLayout rootLayout;
}
