package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one topic card's icon, name, date and new-badge views.
 */
final class TopicItemHolder {
    ImageView iconView;
    TextView nameView;
    TextView dateView;
    ImageView newBadge;
}
