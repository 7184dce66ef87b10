/*
 * Plain field holder for one hub row's item type and child views, covering the image, GIF,
 * progress and action-bar parts, with no logic of its own. The last three fields are
 * package-private, while the rest are public.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

final class HubViewHolder {
    public int itemType;
    public View rootView;
    public ImageView thumbnail;
    public ImageView playButton;
    public RelativeLayout imageContainer;
    public TextView shareText;
    public TextView commentText;
    public TextView moreText;
    public LinearLayout actionLayout;
    public RelativeLayout shareContainer;
    public RelativeLayout commentContainer;
    public RelativeLayout moreContainer;
    ProgressBar progressBar;
    GifImageView gifView;
    ImageView gifPreview;
}
