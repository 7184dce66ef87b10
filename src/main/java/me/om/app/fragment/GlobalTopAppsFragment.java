/*
 * Lists global top apps page by page through a GlobalTopAppsLoader created for each requested
 * index. getItemCount and getTitleKey return the shared static page and total counts, which that
 * loader writes after each fetch. Details and click, download and upgrade events are reported with
 * the source "apps_global_download".
 */
package me.om.app.fragment;

import android.support.v4.content.Loader;

import java.util.List;

import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.api.request.DownloadEventTracker;

public class GlobalTopAppsFragment extends AppListFragment3 {
    /**
     * Updated only from non-empty loader responses.
     */
    static int pageCount = 0;
    /**
     * Overwritten after every loader fetch, including failed ones.
     */
    public static int totalCount = 0;

    @Override
    protected final int getDefaultViewType() {
        return 0;
    }

    @Override
    protected final int getItemCount() {
        // Returns the number of pages, not the number of list items.
        return GlobalTopAppsFragment.pageCount;
    }

    @Override
    protected final Loader<List<AppListItem>> createLoader(int index) {
        return new GlobalTopAppsLoader(getActivity(), index);
    }

    @Override
    protected final int getTitleKey() {
        // Returns the shared total count, not a string key.
        return GlobalTopAppsFragment.totalCount;
    }

    @Override
    protected final String getPageName() {
        return "apps/Global Top";
    }

    @Override
    protected final void showDetails(AppListItem item, int pos, String recommendedId) {
        // Because pos+1 is summed before the concatenation, pos 0 becomes "1-app details".
        BeldaViaUtils.logAndOpenAppDetailsWithExtras(this.getActivity(), item, this.getArguments(), "apps_global_download", "apps/Global Top", pos+1 + "-app details", recommendedId);
    }

    @Override
    protected final void onItemClick(AppListItem item, int position) {
        // The position is reported without the one-based shift used in the details label.
        DownloadEventTracker.trackEvent(getActivity(),
                "click", "app_list_item", String.valueOf(position), item.getId(), "apps_global_download", DownloadEventTracker.extractReAction(getArguments()));
    }

    @Override
    protected final void onItemAction(AppListItem item, int position) {
        // Download event, same fields as the click.
        DownloadEventTracker.trackEvent(getActivity(),
                "download", "app_list_item", String.valueOf(position), item.getId(), "apps_global_download", DownloadEventTracker.extractReAction(getArguments()));
    }

    @Override
    protected final void onItemUpdate(AppListItem item, int position) {
        // Upgrade event, same fields as the click.
        DownloadEventTracker.trackEvent(getActivity(),
                "upgrade", "app_list_item", String.valueOf(position), item.getId(), "apps_global_download", DownloadEventTracker.extractReAction(getArguments()));
    }
}
