/*
 * Shows the local top games list in pages. createLoader builds an AppLocalGamesLoader for each
 * page number, and that loader fills the static totalCount and pageCount which getItemCount and
 * getTitleKey later read. Each tap, download or upgrade sends one tracking event tagged
 * "game_local_download" with the row position and item id. showDetails opens the app details
 * screen.
 */
package me.om.app.fragment;

import android.support.v4.content.Loader;

import java.util.List;

import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.BeldaViaUtils;

public class AppLocalGamesFragment extends AppListFragment3 {

    /**
     * Shared by every instance and rewritten by AppLocalGamesLoader on each load, including loads
     * that return no items.
     */
    public static int totalCount;
    /**
     * Package-visible so the loader can assign it; it changes only when a page comes back with at
     * least one app.
     */
    static int pageCount;

    @Override
    protected final int getDefaultViewType() {
        return 0;
    }

    @Override
    protected final int getItemCount() {
        return pageCount;
    }

    @Override
    protected final Loader<List<AppListItemProto.AppListItem>> createLoader(int pageNum) {
        // The page number becomes the loader's offset, and only page 1 gets ads merged into it.
        return new AppLocalGamesLoader(getActivity(), pageNum);
    }

    @Override
    protected final int getTitleKey() {
        return totalCount;
    }

    @Override
    protected final String getPageName() {
        return "games/Local Top";
    }

    @Override
    protected final void showDetails(AppListItemProto.AppListItem item, int position, String pos) {
        // The label is one-based because the int sum runs before the string join: position 0 gives
        // "1-app details" and position 9 gives "10-app details".
        BeldaViaUtils.logAndOpenAppDetailsWithExtras(
                getActivity(), item, getArguments(), "game_local_download", "games/Local Top",
                position + 1 + "-app details", pos);
    }

    @Override
    protected final void onItemClick(AppListItemProto.AppListItem item, int position) {
        DownloadEventTracker.trackEvent(
                getActivity(),
                "click",
                "app_list_item",
                String.valueOf(position),
                item.getId(),
                "game_local_download",
                DownloadEventTracker.extractReAction(getArguments()));
    }

    @Override
    protected final void onItemAction(AppListItemProto.AppListItem item, int position) {
        DownloadEventTracker.trackEvent(
                getActivity(),
                "download",
                "app_list_item",
                String.valueOf(position),
                item.getId(),
                "game_local_download",
                DownloadEventTracker.extractReAction(getArguments()));
    }

    @Override
    protected final void onItemUpdate(AppListItemProto.AppListItem item, int position) {
        DownloadEventTracker.trackEvent(
                getActivity(),
                "upgrade",
                "app_list_item",
                String.valueOf(position),
                item.getId(),
                "game_local_download",
                DownloadEventTracker.extractReAction(getArguments()));
    }

}
