/*
 * Holds the icon and label views of a reused shortcut row.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class ManageViewHolder {
	ImageView icon;
	TextView text;
}
