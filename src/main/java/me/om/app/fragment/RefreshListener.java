/*
 * Pull-to-refresh handler that logs a Pull_to_refresh event and then calls the fragment's
 * refresh(), which does nothing unless a subclass overrides it.
 */
package me.om.app.fragment;

import android.widget.ListView;

import me.beldavia.pulltorefresh.OnRefreshListener;
import me.beldavia.utility.AnalyticsLogger;

final class RefreshListener implements OnRefreshListener<ListView> {
	final ShareImageBaseFragment fragment;

	RefreshListener(final ShareImageBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		AnalyticsLogger.trackEvent(fragment.getActivity(), fragment.pageName, "Pull_to_refresh", "-", 1);

		fragment.refresh();
	}
}
