/*
 * Holds the changelog TextView for a reused list row.
 */
package me.om.app.fragment;

import android.widget.TextView;

final class ChangelogViewHolder {
	TextView text;
}
