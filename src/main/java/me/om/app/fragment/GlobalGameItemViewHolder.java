/*
 * Groups the icon, name, source, rating bar and rating text views of one game grid cell.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class GlobalGameItemViewHolder {
    ImageView icon;
    TextView name;
    TextView sourceMarking;
    RatingBar ratingBar;
    TextView ratingNum;
}
