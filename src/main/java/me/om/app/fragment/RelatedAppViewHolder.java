/*
 * Plain holder for one related-app row's view references; it has no behavior, and its users fill
 * its package-private fields.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class RelatedAppViewHolder
{
    View itemView;
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;
    ImageView statusIconView;
    RatingBar ratingBar;
    TextView sizeView;
}
