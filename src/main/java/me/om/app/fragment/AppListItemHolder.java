/*
 * Holds references to the views of one app list row; it has fields only and no behavior.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import me.beldavia.layout.RobotoTextView;

final class AppListItemHolder 
{
	ImageView icon;
	RobotoTextView rank;
	TextView statusLabel;
	RatingBar rating;
	ImageView statusIcon;
	TextView popularity;
	TextView name;
	ImageView badge;
	TextView author;
}
