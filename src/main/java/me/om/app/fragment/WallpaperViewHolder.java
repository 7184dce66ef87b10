/*
 * Holds six view references for one wallpaper cell; nothing here assigns them, so they start null.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class WallpaperViewHolder {
    RelativeLayout container;
    ImageView thumbnail;
    ImageView badge;
    TextView title;
    TextView subtitle;
    RelativeLayout overlay;
}
