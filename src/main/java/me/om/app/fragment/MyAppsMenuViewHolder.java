/*
 * Holds one menu cell's icon, title and badge views; MenuAdapter stores it in the cell's tag for
 * reuse.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class MyAppsMenuViewHolder {
    public ImageView icon;
    public TextView name;
    public TextView corner;

    MyAppsMenuViewHolder() {
        super();
    }
}
