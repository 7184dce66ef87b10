/*
 * Starts a pull-to-refresh on the fragment's list when the list looks stale and the cache for its
 * list type already holds data.
 */
package me.om.app.fragment;

final class RefreshCheckTask implements Runnable {
    final HomeListFragment fragment;

    RefreshCheckTask(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        long refreshTime = fragment.pullRefreshList.getLastRefreshTime();
        // Stale means either no pull has been recorded yet (lastPullTime 0) and the last refresh
        // time differs from now, or more than 6 hours (21,600,000 ms) have passed since the last
        // refresh.
        if ((refreshTime != currentTime && HomeListFragment.lastPullTime == 0)
                || currentTime - refreshTime > 60 * 60 * 6 * 1000) { // 6 hours
            // List type 0 checks the zero-type cache and type 1 the one-type cache; any other list
            // type never triggers a refresh here.
            if (HomeListFragment.zeroTypeDataCache != null
                    && HomeListFragment.zeroTypeDataCache.getMappingCacheDataCount() > 0
                    && fragment.listType == 0) {
                fragment.pullRefreshList.setRefreshing();
            } else if (HomeListFragment.oneTypeDataCache != null
                    && HomeListFragment.oneTypeDataCache.getMappingCacheDataCount() > 0
                    && fragment.listType == 1) {
                fragment.pullRefreshList.setRefreshing();
            }
        }
    }
}
