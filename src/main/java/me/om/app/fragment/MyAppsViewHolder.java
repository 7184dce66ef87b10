/*
 * Cached views of one myapps_list_item_main row, kept as the row's tag.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class MyAppsViewHolder {
    TextView nameView;
    ImageView iconView;
    TextView sizeView;
    ImageView popupIconView;
}
