/*
 * Callback that startDownload passes to the mobile-network check; with the boolean result it
 * queues the download through actionBarHelper and logs a search_results event labelled with the
 * position and query.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BooleanCallback;

final class UpdateResultCallback implements BooleanCallback {
    final SearchResultFragment fragment;
    final boolean updateMode;
    final AppListItem item;
    final int position;
    
    UpdateResultCallback(SearchResultFragment f, boolean um, AppListItem it, int p) {
        fragment = f;
        updateMode = um;
        item = it;
        position = p;
    }
    
    @Override
    public final void onResult(boolean result) {
        SearchResultFragment f = fragment;
        // updateMode is true when performAction reached startDownload from status 500, giving
        // downloadListItem and an app updates label; false gives downloadItem and an app downloads
        // label. The position is used as given, not plus one.
        if (updateMode) {
            f.actionBarHelper.downloadListItem(item, result, 3);
            AnalyticsLogger.trackEvent(f.getActivity(), "search_results", position + "-app updates/" + f.query, item.getName(), 1L);
        } else {
            f.actionBarHelper.downloadItem(item, result, 2, 3);
            AnalyticsLogger.trackEvent(f.getActivity(), "search_results", position + "-app downloads/" + f.query, item.getName(), 1L);
        }
    }
}
