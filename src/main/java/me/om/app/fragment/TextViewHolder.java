/*
 * Holds a row's TextView so a recycled view can skip findViewById.
 */
package me.om.app.fragment;

import android.widget.TextView;

final class TextViewHolder {
	public TextView textView;
}
