/*
 * A plain holder of references to a home row's header, title, background, banner, icon, badge,
 * name, subtitle and price views, with no behaviour of its own.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class HomeItemViewHolder {
    public LinearLayout headerLayout;
    public TextView titleView;
    public LinearLayout backgroundLayout;
    public RelativeLayout appLayout;
    public View bannerView;
    public ImageView iconView;
    public ImageView badgeView;
    public TextView nameView;
    public TextView subtitleView;
    public TextView priceView;
}
