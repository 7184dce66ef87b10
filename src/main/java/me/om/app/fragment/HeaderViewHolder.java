/*
 * Holds references to a set of views (title and subtitle texts, a badge, three images, three row
 * layouts, count and time texts) together with the owning fragment.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class HeaderViewHolder {

    TextView titleText;

    TextView subtitleText;

    ImageView badgeImage;

    ImageView imageTop;

    ImageView imageMiddle;

    ImageView imageBottom;

    LinearLayout rowLayout;

    LinearLayout rowLayout2;

    LinearLayout rowLayout3;

    TextView countText;

    TextView timeText;

    ImageActivityFragment fragment;
    HeaderViewHolder(ImageActivityFragment fragment) {
        this.fragment = fragment;
    }

}
