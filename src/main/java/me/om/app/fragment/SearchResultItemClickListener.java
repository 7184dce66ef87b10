/*
 * Row click handler that the fragment installs on the adapter: it opens the detail page for the
 * tapped item, then records the click with DownloadEventTracker and AnalyticsLogger, and for
 * nonzero app types submits an ItemDetailsTask to a new cached thread pool.
 */
package me.om.app.fragment;

import java.util.concurrent.Executors;

import me.om.app.base.ItemClickCallback;
import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.AnalyticsLogger;

final class SearchResultItemClickListener implements ItemClickCallback {
    final SearchResultFragment fragment;
    
    SearchResultItemClickListener(SearchResultFragment f) {
        fragment = f;
    }
    
    @Override
    public final void onItemClick(int position) {
        SearchResultFragment f = fragment;
        if (f.isAdded()) {
            AppListItem item = (AppListItem) f.adapter.getItem(position);
            // Null items and flagged ad items return before any tracking is done.
            if (item != null && !FacebookAds.isFacebookAd(item)) {
                f.showAppDetail(item);
            } else {
                return;
            }
            DownloadEventTracker.trackEvent(f.getActivity(), "click", "app_list_item", String.valueOf(position), item.getId(), "searchResult", DownloadEventTracker.extractReAction(f.getArguments()));
            // The label uses position + 1, so the first row, position 0, reads 1-app details/
            // followed by the query.
            AnalyticsLogger.trackEvent(f.getActivity(), "search_results", position + 1 + "-app details/" + f.query, item.getName(), 1L);
            if (item.getAppType() != 0) {
                Executors.newCachedThreadPool().execute(new ItemDetailsTask(this, item));
            }
        }
    }
}
