/*
 * Row views for one recommendation; icon stays null on text-only rows.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class RecommendItemHolder {
    public ImageView icon;
    public TextView title;
}
