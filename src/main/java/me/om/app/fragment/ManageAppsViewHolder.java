/*
 * Holds the views of one manage_list_item row, stored as the row's tag so recycled rows skip
 * findViewById.
 */
package me.om.app.fragment;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class ManageAppsViewHolder {
    TextView nameView;
    TextView versionView;
    TextView sizeView;
    ImageView iconView;
    CheckBox checkBox;
}
