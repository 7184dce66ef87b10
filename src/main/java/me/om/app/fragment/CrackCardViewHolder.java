/*
 * Caches the title bar, icon cluster and footer views of one inflated card row.
 */
package me.om.app.fragment;

import android.widget.LinearLayout;

import me.beldavia.layout.PlayCardClusterViewContent;

final class CrackCardViewHolder {
  public LinearLayout titleBar;
  public PlayCardClusterViewContent appIcons;
  public LinearLayout footer;
}
