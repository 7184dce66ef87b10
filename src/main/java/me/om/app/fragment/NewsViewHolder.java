/*
 * Row views cached as a view tag by the news adapters; the gallery fills only iconView, while the
 * webview list fills all four.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class NewsViewHolder {
	public RelativeLayout containerLayout;
	public TextView nameView;
	public ImageView iconView;
	public ImageView downloadButton;
	final NewsWebFragment fragment;

	NewsViewHolder(NewsWebFragment fragment) {
		this.fragment = fragment;
	}
}
