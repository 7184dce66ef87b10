/*
 * Wraps ListLoadStateListener's load-more and last-page callbacks for ShareDetailFragment. Both
 * callbacks return without calling the base class when the fragment is detached. An
 * IllegalStateException from getListView is logged and otherwise ignored.
 */
package me.om.app.fragment;

import me.om.app.base.ListLoadStateListener;

/**
 * Re-enables list header and footer dividers after the base class handles load-more or onLastPageLoaded.
 */
final class ListDividerCallback extends ListLoadStateListener {

	final ShareDetailFragment fragment;

	  ListDividerCallback( ShareDetailFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {

		if (!fragment.isAdded())
			return;

		// The base handling runs first, so enabling the dividers is the last step in both
		// callbacks.
		super.onLoadMore();
		try {
	        fragment.getListView().setHeaderDividersEnabled(true);
	        fragment.getListView().setFooterDividersEnabled(true);
	      }
	      catch (IllegalStateException e) {
	        e.printStackTrace();
	      }
	}

	@Override
	public final void onLastPageLoaded() {
		if (!fragment.isAdded())
			return;

		super.onLastPageLoaded();
		try {
			fragment.getListView().setHeaderDividersEnabled(true);
			fragment.getListView().setFooterDividersEnabled(true);
		}
		catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
}
