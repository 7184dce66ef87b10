/*
 * Plain holder for one group card's views: root item, container, cluster content, banner and icon
 * images, with no logic.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.beldavia.layout.PlayCardClusterViewContent;

final class HomeGroupCardViewHolder {
    public ImageView bannerView;
    public LinearLayout container;
    public PlayCardClusterViewContent content;
    public View itemView;
    public ImageView iconView;
}
