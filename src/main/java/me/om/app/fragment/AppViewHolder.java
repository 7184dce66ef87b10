/*
 * Groups the icon, name, source, rating bar and rating count views of one app row.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class AppViewHolder {
    ImageView    iconView;
    TextView     nameView;
    TextView     sourceView;
    RatingBar    ratingBar;
    TextView     ratingCountView;
}
