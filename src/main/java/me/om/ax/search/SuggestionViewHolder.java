/*
 * Holds the icon, label and delete-icon views of one suggestion row.
 */
package me.om.ax.search;

import android.widget.ImageView;
import android.widget.TextView;

final class SuggestionViewHolder {
    ImageView icon;
    TextView label;
    ImageView deleteIcon;
}
