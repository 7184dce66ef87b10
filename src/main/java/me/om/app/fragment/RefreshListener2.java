package me.om.app.fragment;

import android.widget.ListView;

import me.beldavia.pulltorefresh.OnRefreshListener;
import me.beldavia.utility.AnalyticsLogger;

final class RefreshListener2 implements OnRefreshListener<ListView> {
    final HomeListFragment fragment;

    RefreshListener2(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Reloads first, then logs the pull gesture with a "-" label and a null third argument.
        fragment.onReload();
        AnalyticsLogger.trackEvent(fragment.getActivity(), "pull_to_refresh", "-", null, 1L);
    }

}
