package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds references to one row's child views. Every field stays null until something assigns it.
 */
final class ViewHolder12 {

    ViewHolder12() {
    }

    TextView titleView;
    TextView descriptionView;
    ImageView iconView;
    ImageView badgeView;
    LinearLayout actionContainer;
    ProgressBar progressBar;
    TextView sizeView;
    LinearLayout progressContainer;
    ImageView arrowView;
    TextView statusView;
}
