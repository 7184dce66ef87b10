/*
 * Caches a keyword item's TextView so recycled views skip findViewById.
 */
package me.om.app.fragment;

import android.widget.TextView;

final class KeywordViewHolder {
	public TextView textView;
}
