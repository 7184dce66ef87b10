/*
 * Answers the tab strip's retry callback by finding the child page for the pager's current item,
 * scrolling its list to the top, showing the toolbar and logging the current tab name. It reaches
 * the pager, child fragments and tab name through the owning LoadTabsTask's fragment.
 */
package me.om.app.fragment;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import java.util.List;

import me.beldavia.customview.RetryListener;
import me.beldavia.utility.AnalyticsLogger;

final class TabReadyListener implements RetryListener {
	final LoadTabsTask task;

	TabReadyListener(LoadTabsTask task) {
		this.task = task;
	}

	@Override
	public final void onRetry() {
		// Does nothing once the fragment is detached.
		if (!this.task.fragment.isAdded())
			return;
		int currentPosition = this.task.fragment.viewPager.getCurrentItem();

		List<Fragment> fragments = this.task.fragment.getChildFragmentManager()
				.getFragments();

		if (fragments != null && fragments.size() > 0) {
			for (Fragment fragment : fragments) {
				if (!(fragment instanceof ShareImageBaseFragment))
					continue;
				ShareImageBaseFragment baseFragment = (ShareImageBaseFragment) fragment;

				// A page matches when its header type equals the pager's current item; only the
				// first match is handled before the method returns.
				if (baseFragment == null || baseFragment.getHeaderType() != currentPosition)
					continue;

				// Scroll the list of the current page back to the top
				if (baseFragment.getListView() != null) {
					ListView listView = baseFragment.getListView();
					listView.clearFocus();
					listView.post(new ScrollToTopRunnable(baseFragment));
				}
				task.fragment.showToolbar();
				AnalyticsLogger.trackEvent(this.task.fragment.getActivity(), "shareImage/" + task.fragment.currentTabName, "TabName", task.fragment.currentTabName, 1L);
				return;
			}
		}
	}
}
