package me.om.app.fragment;

import me.om.app.base.ListLoadStateListener;

/**
 * Turns the list dividers on when more reviews load or show2 runs, but only while the fragment is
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
	public void show2(){
		if(fragment.isAdded()){
			super.show2();
			try {
				fragment.getListView().setHeaderDividersEnabled(true);
				fragment.getListView().setFooterDividersEnabled(true);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}
}
