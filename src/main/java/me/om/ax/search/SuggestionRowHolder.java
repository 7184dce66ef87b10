/*
 * Holds one suggestion row's icon, label and delete-icon views.
 */
package me.om.ax.search;

import android.widget.ImageView;
import android.widget.TextView;

final class SuggestionRowHolder {
	ImageView icon;
	TextView label;
	ImageView deleteIcon;
}
