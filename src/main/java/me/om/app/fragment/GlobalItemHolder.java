/*
 * Caches the views of one global-section row: the banner background, image and overlay, the title
 * bar, and three fixed app slots, each with a container, icon and name. GlobalSectionHelper fills
 * it once and stores it as the row's tag.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class GlobalItemHolder {
    public View bgView;
    public ImageView image;
    public LinearLayout titleBar;
    public LinearLayout imageFg;

    public LinearLayout app1;
    public LinearLayout app2;
    public LinearLayout app3;

    public ImageView appIcon1;
    public ImageView appIcon2;
    public ImageView appIcon3;

    public TextView appName1;
    public TextView appName2;
    public TextView appName3;
}
