/*
 * Caches a row's child views so getView finds them once, at inflation.
 */
package me.om.app.fragment;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class ApkRowViewHolder {
	CheckBox checkBox;
	ImageView icon;
	TextView nameView;
	TextView sizeView;
	TextView versionView;
}
