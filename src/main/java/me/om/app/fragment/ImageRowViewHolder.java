package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;

/**
 * Views of one row of featured images (up to three), cached as the row's tag. imageForegroundN
 * sits over imageN and takes its clicks.
 */
final class ImageRowViewHolder {
    ImageView image1;
    ImageView image2;
    ImageView image3;
    View image2Layout;
    ImageView imageForeground1;
    ImageView imageForeground2;
    ImageView imageForeground3;
}
