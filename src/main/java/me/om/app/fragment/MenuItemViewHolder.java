/*
 * Plain holder for the icon, title, subtitle and badge views of one side-menu row.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import me.beldavia.layout.RobotoTextView;

final class MenuItemViewHolder {
    public ImageView iconView;
    public RobotoTextView titleView;
    public TextView subtitleView;
    public TextView badgeView;
}
