/*
 * Plain holder grouping six ImageView slots and a root View for one row; it has no behaviour of
 * its own.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;

final class ItemViewHolder {
    public ImageView imageFive;
    public ImageView imageFour;
    public ImageView imageOne;
    public ImageView imageSix;
    public ImageView imageThree;
    public ImageView imageTwo;
    public View rootView;
}
