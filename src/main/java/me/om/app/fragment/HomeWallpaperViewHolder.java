/*
 * Keeps the views of one list row in plain public fields so a row's children can be found once and
 * reused; it has no logic.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for list
 */
final class HomeWallpaperViewHolder {
    public View itemView;
    public ImageView image;
    public ImageView badge;
    public TextView titleText;
    public TextView subtitleText;
    public LinearLayout container;
    public RelativeLayout layout;
}
