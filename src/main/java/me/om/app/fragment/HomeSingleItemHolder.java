/*
 * Holds the child views of a single-app home row. HomeItemFactory finds them once and stores the
 * holder in the row's tag, so rebinding a recycled row skips findViewById.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import me.beldavia.ui.TagCloudLinkView;

final class HomeSingleItemHolder {
	public LinearLayout contentLayout;
	public ImageView icon;
	public TextView name;
	public RatingBar rating;
	public TextView ratingCount;
	public ImageView button;
	public TextView goodCount;
	public TextView badCount;
	public TagCloudLinkView goodComments;
	public TagCloudLinkView badComments;
}
