package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of a developer card in the home list so rebinding skips lookups.
 */
final class DeveloperViewHolder {
	TextView headerTitle;
	View imageBg;
	ImageView bannerView;
	ImageView foreground;
	LinearLayout appLayout;
	RelativeLayout appItem1;
	RelativeLayout appItem2;
	RelativeLayout appItem3;
	RelativeLayout appItem4;
	ImageView icon1;
	ImageView icon2;
	ImageView icon3;
	ImageView icon4;
	TextView name1;
	TextView name2;
	TextView name3;
	TextView name4;
}
