package me.om.app.fragment;

import me.om.app.base.ListLoadStateListener;

/**
 * Turns the list dividers on when more reviews load or onLastPageLoaded runs, but only while the fragment is
 * attached.
 */
final class ReviewsBaseListener extends ListLoadStateListener {
	final ReviewsFragment fragment;

	ReviewsBaseListener(ReviewsFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if (fragment.isAdded()) {
			super.onLoadMore();
			// If the list cannot be reached yet, the divider change is skipped and only logged.
			try {
				fragment.getListView().setHeaderDividersEnabled(true);
				fragment.getListView().setFooterDividersEnabled(true);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onLastPageLoaded(){
		if(fragment.isAdded()){
			super.onLastPageLoaded();
			try {
				fragment.getListView().setHeaderDividersEnabled(true);
				fragment.getListView().setFooterDividersEnabled(true);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}
}
