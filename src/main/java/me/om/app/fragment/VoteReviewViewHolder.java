/*
 * Caches the container, content, user and time views of one review row, kept in its tag.
 */
package me.om.app.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * view holder for reviews item
 * 
 */
final class VoteReviewViewHolder {


    LinearLayout container;
    TextView contentView;
    TextView userView;
    TextView timeView;

}
