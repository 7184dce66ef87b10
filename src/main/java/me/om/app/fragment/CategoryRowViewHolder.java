/*
 * Holds the title text view and icon view for one category row.
 */
package me.om.app.fragment;

import android.widget.ImageView;

import me.beldavia.layout.RobotoTextView;

final class CategoryRowViewHolder
{
    RobotoTextView titleView;
    ImageView iconView;
}
