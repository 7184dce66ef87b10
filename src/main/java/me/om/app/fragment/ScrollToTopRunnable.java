/*
 * Runnable that scrolls the fragment's list view back to its first position.
 */
package me.om.app.fragment;

final class ScrollToTopRunnable implements Runnable {
	final ShareImageBaseFragment fragment;

	ScrollToTopRunnable(final ShareImageBaseFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void run() {
		fragment.getListView().setSelection(0);
	}
}
