/*
 * Load-state listener that AppGridFragment hands to its GridAdapter. For the last-page and
 * load-more events it first runs the base ListLoadStateListener handling, then, only when the
 * fragment has a callback set, reads that callback and the shared static title.
 */
package me.om.app.fragment;

import me.om.app.base.ListLoadStateListener;

final class AppGridLoadListener extends ListLoadStateListener {
	private final AppGridFragment parentFragment;

	AppGridLoadListener(AppGridFragment parentFragment) {
		super(parentFragment);
		this.parentFragment = parentFragment;
	}
	@Override
	public void onLastPageLoaded() {
		super.onLastPageLoaded();
		if(parentFragment.callback != null) 
		{
			GridCallback gridCallback = this.parentFragment.callback;
			String title = AppGridFragment.title;
		}
	}
	
	@Override
	public void onLoadMore() {
		super.onLoadMore();
		if(parentFragment.callback != null) 
		{
			GridCallback gridCallback = this.parentFragment.callback;
			String title = AppGridFragment.title;
		}
	}
}
