/*
 * Caches the three subviews of a home_manage_item row so a recycled row skips repeated
 * findViewById lookups.
 */
package me.om.app.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import me.beldavia.layout.PlayCardClusterViewContent;

final class ManageItemViewHolder {
	public PlayCardClusterViewContent appIcons;
	public RelativeLayout footer;
	public LinearLayout titleBar;
}
