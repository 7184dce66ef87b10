/*
 * Caches a backup row's child views; getView stores it as the row's tag so later binds skip the
 * findViewById lookups.
 */
package me.om.app.fragment;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class BackupItemHolder {
	TextView nameView;
	ImageView icon;
	TextView versionView;
	TextView sizeView;
	CheckBox checkBox;
}
