package me.om.app.fragment;

import android.widget.ListView;

import me.beldavia.pulltorefresh.OnRefreshListener;
import me.beldavia.utility.AnalyticsLogger;

final class HomeListRefreshListener implements OnRefreshListener<ListView> {
    final HomeListFragment fragment;

    HomeListRefreshListener(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Asks for items newer than the cached ones first, then logs the pull gesture with a "-"
        // label and a null third argument.
        HomeListFragment.requestNewerData(fragment);
        AnalyticsLogger.trackEvent(fragment.getActivity(), "pull_to_refresh", "-", null, 1L);
    }

}
