/*
 * Lists global new apps page by page, with a fresh GlobalNewAppsLoader created for each index the
 * parent asks for. The loader writes the shared static counts that the two getters return. Opening
 * details and each click, download and upgrade event are all reported with the source
 * "apps_global_new".
 */
package me.om.app.fragment;

import android.support.v4.content.Loader;

import java.util.List;

import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.api.request.DownloadEventTracker;

public class GlobalNewAppsFragment extends NewAppListFragment {
    /**
     * Static and public so that GlobalNewAppsLoader can write the latest total after every fetch.
     */
    public static int totalCount = 0;

    /**
     * Set by the loader only from non-empty responses.
     */
    static int pageCount = 0;

    @Override
    protected final int getEmptyLayoutId() {
        return 0;
    }

    @Override
    protected final Loader<List<AppListItem>> createLoader(int index) {
        return new GlobalNewAppsLoader(getActivity(), index);
    }

    @Override
    protected final int getHeaderLayoutId() {
        // Returns the shared page count, not a layout resource id.
        return pageCount;
    }

    @Override
    protected final int getPageType() {
        return totalCount;
    }

    @Override
    protected final String getCategoryName() {
        return "apps/Global New";
    }

    @Override
    protected final void showAppDetails(AppListItem app, int pos, String recommendedId) {
        // (pos+1) is summed before the concatenation, so position 0 yields the label "1-app
        // details".
        BeldaViaUtils.logAndOpenAppDetailsWithExtras(this.getActivity(), app, this.getArguments(), "apps_global_new", "apps/Global New", pos+1 + "-app details", recommendedId);
    }
    
    @Override
    protected final void onItemSelected(AppListItem item, int position) {
        // The position is sent as given, unlike the details label, which adds one.
        DownloadEventTracker.trackEvent(getActivity(),
                "click", "app_list_item", String.valueOf(position), item.getId(), "apps_global_new", DownloadEventTracker.extractReAction(getArguments()));
    }

    @Override
    protected final void onItemAction(AppListItem item, int position) {
        // Same event as the click, with the action "download".
        DownloadEventTracker.trackEvent(getActivity(),
                "download", "app_list_item", String.valueOf(position), item.getId(), "apps_global_new", DownloadEventTracker.extractReAction(getArguments()));
    }

    @Override
    protected final void onItemFinished(AppListItem item, int position) {
        // Same event shape, with the action "upgrade".
        DownloadEventTracker.trackEvent(getActivity(),
                "upgrade", "app_list_item", String.valueOf(position), item.getId(), "apps_global_new", DownloadEventTracker.extractReAction(getArguments()));
    }
}
