/*
 * Holds the views of a reused downloaded-apk list row.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class DownloadViewHolder {
	TextView name;
	TextView version;
	TextView status;
	ImageView icon;
	ImageView installButton;
}
