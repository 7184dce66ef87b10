/*
 * Receives the mobile-network check result from startDownload and starts the download through
 * actionBarHelper. Updates use downloadListItem, and other downloads use downloadItem; in both
 * cases the result is passed through unchanged. An analytics event is logged only when the
 * fragment has a page name.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BooleanCallback;

final class SizeCheckCallback implements BooleanCallback {
    final AppListFragment3 fragment;

    final boolean update;

    final AppListItemProto.AppListItem item;

    final int position;

    SizeCheckCallback(AppListFragment3 fragment, boolean update, AppListItemProto.AppListItem item,
            int position) {
        this.fragment = fragment;
        this.update = update;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onResult(boolean result) {
        // The event label is the item id plus "/" and the suffix when a non-empty suffix exists,
        // and the item name otherwise. For position 2 the action reads "3-app updates" or "3-app
        // downloads".
        if (update) {
            fragment.actionBarHelper.downloadListItem(item, result, 1);
            if (fragment.getPageName() != null) {
                if (fragment.getSuffix() != null && fragment.getSuffix().length() != 0) {
                    AnalyticsLogger.trackEvent(fragment.getActivity(),
                            fragment.getPageName(),
                            (position + 1) + "-app updates", item.getId() + "/" + fragment.getSuffix(),
                            1L);
                } else {
                    AnalyticsLogger.trackEvent(fragment.getActivity(),
                            fragment.getPageName(),
                            (position + 1) + "-app updates", item.getName(), 1L);
                }
            }
        } else {
            fragment.actionBarHelper.downloadItem(item, result, 2, 1);
            if (fragment.getPageName() != null) {

                if (fragment.getSuffix() != null && fragment.getSuffix().length() != 0) {
                    AnalyticsLogger.trackEvent(fragment.getActivity(),
                            fragment.getPageName(),
                            (position + 1) + "-app downloads", item.getId() + "/" + fragment.getSuffix(),
                            1L);
                } else {
                    AnalyticsLogger.trackEvent(fragment.getActivity(),
                            fragment.getPageName(),
                            (position + 1) + "-app downloads", item.getName(), 1L);
                }
            }
        }
    }
}
