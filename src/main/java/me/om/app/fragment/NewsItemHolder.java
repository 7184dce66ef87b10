/*
 * Caches a news row's views: a main block with icon, title and good, bad and comment counts, a
 * secondary block with icon and title, and a tertiary layout.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class NewsItemHolder {
	public RelativeLayout contentLayout;
	public ImageView icon;
	public TextView title;
	public TextView goodCountView;
	public TextView badCountView;
	public TextView commentCountView;
	
	public RelativeLayout secondaryLayout;
	public ImageView secondaryIcon; 
	public TextView secondaryTitle;
	
	public RelativeLayout tertiaryLayout;
}
