/*
 * Caches the five child views of one app row, so a recycled row can be rebound without looking
 * them up again.
 */
package me.om.app.fragment;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class AppListViewHolder {
    CheckBox checkBox;
    ImageView icon;
    TextView name;
    TextView size;
    TextView version;
}
