/*
 * Holds three image views and three text views of one list row.
 */
package me.om.app.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class ThreeImageViewHolder {

    ImageView imageView, imageView2, imageView3;
    TextView footerView, titleView, subtitleView;

}
