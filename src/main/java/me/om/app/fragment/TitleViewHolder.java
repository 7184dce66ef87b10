/*
 * Holds the section title TextView of a reused row.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.TextView;

final class TitleViewHolder {
	TextView title;
	View titleLayout;
}
