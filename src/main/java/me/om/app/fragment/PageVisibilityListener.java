/*
 * Load-state listener that AppListFragment attaches to its adapter. On the last-page and load-more
 * events it runs the base handling first, then passes the static title to titleListener when one
 * is set.
 */
package me.om.app.fragment;

import me.om.app.base.ListLoadStateListener;

final class PageVisibilityListener extends ListLoadStateListener {
	final AppListFragment fragment;
	
	PageVisibilityListener(AppListFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}
	
	@Override
	public void onLastPageLoaded() {
		super.onLastPageLoaded();
		if(fragment.titleListener != null) 
		{
			fragment.titleListener.setTitle(fragment.title);
		}
	}
	
	@Override
	public void onLoadMore() {
		super.onLoadMore();
		if(fragment.titleListener != null) 
		{
			fragment.titleListener.setTitle(fragment.title);
		}
	}
}
