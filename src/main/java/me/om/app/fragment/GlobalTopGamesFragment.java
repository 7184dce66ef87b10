/*
 * Lists global top games page by page, creating a GlobalTopGamesLoader for each index. Counts flow
 * from that loader into the static fields, and getItemCount and getTitleKey hand them back to the
 * parent. Details and click, download and upgrade events are sent with the source
 * "game_global_download".
 */
package me.om.app.fragment;

import android.support.v4.content.Loader;

import java.util.List;

import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.api.request.DownloadEventTracker;

public class GlobalTopGamesFragment extends AppListFragment3  {
    /**
     * Written by the loader only from responses with at least one app.
     */
    static int pageCount = 0;
    /**
     * Written by the loader after each fetch.
     */
    public static int totalCount = 0;
    

    @Override
    protected final int getDefaultViewType() {
        return 0;
    }

    @Override
    protected final int getItemCount() {
        // Returns the shared page count rather than a count of list items.
        return GlobalTopGamesFragment.pageCount;
    }

    @Override
    protected final Loader<List<AppListItem>> createLoader(int index) {
        return new GlobalTopGamesLoader(getActivity(), index);
    }

    @Override
    protected final int getTitleKey() {
        // Returns the shared total count rather than a resource key.
        return GlobalTopGamesFragment.totalCount;
    }

    @Override
    protected final String getPageName() {
        return "games/Global Top";
    }


    @Override
    protected final void showDetails(AppListItem item, int pos, String recommendedId) {
        // Position 9 yields "10-app details", since the addition happens before the concatenation.
        BeldaViaUtils.logAndOpenAppDetailsWithExtras(this.getActivity(), item, this.getArguments(), "game_global_download", "games/Global Top", pos+1 + "-app details", recommendedId);
    }

    @Override
    protected final void onItemClick(AppListItem item, int position) {
        // Raw position, with the re-action value taken from the arguments.
        DownloadEventTracker.trackEvent(getActivity(),
                "click", "app_list_item", String.valueOf(position), item.getId(), "game_global_download", DownloadEventTracker.extractReAction(getArguments()));
    }

    @Override
    protected final void onItemAction(AppListItem item, int position) {
        // Download event, same fields.
        DownloadEventTracker.trackEvent(getActivity(),
                "download", "app_list_item", String.valueOf(position), item.getId(), "game_global_download", DownloadEventTracker.extractReAction(getArguments()));
    }

    @Override
    protected final void onItemUpdate(AppListItem item, int position) {
        // Upgrade event, same fields.
        DownloadEventTracker.trackEvent(getActivity(),
                "upgrade", "app_list_item", String.valueOf(position), item.getId(), "game_global_download", DownloadEventTracker.extractReAction(getArguments()));
    }
}
