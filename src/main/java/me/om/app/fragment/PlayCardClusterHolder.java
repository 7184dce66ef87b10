/*
 * Holds a card cluster's title bar and content views so they can be reused.
 */
package me.om.app.fragment;

import android.widget.LinearLayout;

import me.beldavia.layout.PlayCardClusterViewContent;

final class PlayCardClusterHolder {
    public LinearLayout titleBar;
    public PlayCardClusterViewContent content;
}
