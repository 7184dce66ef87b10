/*
 * Shows the local top apps list in pages. createLoader builds an AppLocalTopLoader for each page
 * number, and that loader sets the static totalCount and pageCount which getTitleKey and
 * getItemCount return. Each click, download or upgrade sends one tracking event tagged
 * "apps_local_download" with the position and item id. showDetails opens the details screen
 * labelled "apps/Local Top".
 */
package me.om.app.fragment;

import android.support.v4.content.Loader;

import java.util.List;

import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.BeldaViaUtils;

public class AppLocalTopFragment extends AppListFragment3 {

    /**
     * Shared across instances and overwritten by every AppLocalTopLoader load, even an empty one.
     */
    public static int totalCount;
    /**
     * Package-visible for the loader; it keeps its last value when a page returns no apps.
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
        // Only page 1 of this loader has ads merged into its items.
        return new AppLocalTopLoader(getActivity(), pageNum);
    }

    @Override
    protected final int getTitleKey() {
        return totalCount;
    }

    @Override
    protected final String getPageName() {
        return "apps/Local Top";
    }

    @Override
    protected final void showDetails(AppListItemProto.AppListItem item, int position, String pos) {
        // The position is made one-based before joining: position 2 gives "3-app details".
        BeldaViaUtils.logAndOpenAppDetailsWithExtras(getActivity(), item, getArguments(),
                "apps_local_download", "apps/Local Top", position +  1 + "-app details",
                pos);
    }

    @Override
    protected final void onItemClick(AppListItemProto.AppListItem item, int position) {
        DownloadEventTracker.trackEvent(
                getActivity(),
                "click",
                "app_list_item",
                String.valueOf(position),
                item.getId(),
                "apps_local_download",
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
                "apps_local_download",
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
                "apps_local_download",
                DownloadEventTracker.extractReAction(getArguments()));
    }

}
