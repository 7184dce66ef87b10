/*
 * Caches one list row's child views so a recycled row needs no findViewById; DownloadingAdapter
 * keeps it as the row's tag and fills title, version, size, app_icon, app_status and btn_delete.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

final class DownloadRowViewHolder {
    TextView title;
    TextView version;
    TextView size;
    ImageView app_icon;
    TextView app_status;
    ImageView btn_delete;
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
