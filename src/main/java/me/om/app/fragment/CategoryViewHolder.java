/*
 * Holds the title bar and the row container of one inflated category group view.
 */
package me.om.app.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class CategoryViewHolder {

    public LinearLayout content;
    public RelativeLayout titleBar;

}
