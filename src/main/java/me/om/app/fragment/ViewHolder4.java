package me.om.app.fragment;

import android.widget.ImageView;

import me.beldavia.layout.RobotoTextView;

/**
 * Caches a list row's title and icon views.
 */
final class ViewHolder4
{
    RobotoTextView titleView;
    ImageView iconView;
}
