/*
 * Holds the child views of one share_list_item_new row. bindView finds them with findViewById
 * once, while the row's tag is still null, then reuses this holder on every later bind of that
 * recycled view. The adapter fills the fields directly.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

final class ShareImageListViewHolder {
    LinearLayout adLayout;
    LinearLayout hubLayout;
    RelativeLayout contentLayout;
    TextView authorText;
    TextView timeText;
    ImageView menuButton;
    ImageView contentImage;
    ProgressBar contentProgress;
    ProgressBar contentImageProgress;
    GifImageView gifView;
    ImageView contentFgImage;
    TextView descriptionText;
    RelativeLayout likeLayout;
    RelativeLayout commentLayout;
    RelativeLayout shareLayout;
    TextView likeText;
    TextView commentText;
    TextView shareText;
    TextView tagView;
    ImageView gifTagImage;
    ImageView contentBgImage;
    LinearLayout nativeAdContainer;
    ProgressBar loadingProgress;
}
