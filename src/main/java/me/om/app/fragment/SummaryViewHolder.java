/*
 * View references cached as a row view's tag; LineCountSync reads lineCountView through them.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class SummaryViewHolder {
    ImageView imageA;
    ImageView imageB;
    ImageView imageC;
    TextView lineCountView;
    RatingBar ratingView;
    TextView textA;
    TextView textB;
}
