package me.beldavia.pulltorefresh;

import android.view.View;

/**
 * Called when the user pulls a PullToRefreshListView down far enough and lets go, or when
 * setRefreshing starts a refresh. T is the type of the list being refreshed.
 */
public interface OnRefreshListener<T extends View> {

	public void onRefresh();

}
