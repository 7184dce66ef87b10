/*
 * Keeps the child views of one inflated banner row, so HomeItemBinder looks them up once and
 * reuses them through the view tag.
 */
package me.om.app.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class HomeBannerViewHolder
{
  public TextView titleView;
  public TextView summaryView;

  public ViewGroup imageGroup;

  public ImageView defaultImage;

  public RelativeLayout rootLayout;
  public View imageBg;
  public ImageView image;
  public ImageView imageFg;
}
