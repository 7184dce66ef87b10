/*
 * Caches the child views of one cell: title, summary and moreButton for headers, and the rest for
 * app cells, which also use summary.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class MustHaveViewHolder {
	TextView title;
	TextView summary;
	TextView moreButton;
	
	TextView name;
	TextView size;
	TextView status;
	ImageView icon;
	ImageView downloadButton;
	View itemView;
}
