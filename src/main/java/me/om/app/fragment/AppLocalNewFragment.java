/*
 * Shows the local new apps list in pages, each loaded by a LocalNewAdsLoader keyed by its page
 * number. getPageType and getHeaderLayoutId return the static totalCount and pageCount as they
 * currently stand. Selection, download and finished callbacks each send one tracking event tagged
 * "apps_local_new" with the row position and item id. showAppDetails opens the details screen with
 * a one-based position label.
 */
package me.om.app.fragment;

import android.support.v4.content.Loader;

import java.util.List;

import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.BeldaViaUtils;

public class AppLocalNewFragment extends NewAppListFragment {

    /**
     * Static, so all instances share one value, and nothing in this class resets it between loads.
     */
    public static int totalCount;
    /**
     * Package-visible and 0 until code in this package assigns it.
     */
    static int pageCount = 0;

    @Override
    protected final int getEmptyLayoutId() {
        // 0 is handed back as the layout id for the empty state.
        return 0;
    }

    @Override
    protected final Loader<List<AppListItemProto.AppListItem>> createLoader(int pageNum) {
        // The page number passed in here becomes the loader's page; each page gets its own loader
        // instance.
        return new LocalNewAdsLoader(getActivity(), pageNum);
    }

    @Override
    protected final int getHeaderLayoutId() {
        return pageCount;
    }

    @Override
    protected final int getPageType() {
        return totalCount;
    }

    @Override
    protected final String getCategoryName() {
        return "apps/Local New";
    }

    @Override
    protected final void showAppDetails(AppListItemProto.AppListItem item, int position,
            String pos) {
        // The int sum runs before the string join, so item 4 yields the label "5-app details".
        BeldaViaUtils.logAndOpenAppDetailsWithExtras(getActivity(), item, getArguments(),
                "apps_local_new", "apps/Local New", position +  1 + "-app details", pos);
    }

    @Override
    protected final void onItemSelected(AppListItemProto.AppListItem item, int position) {
        // The event carries the zero-based position as a string, unlike the one-based details
        // label.
        DownloadEventTracker.trackEvent(
                getActivity(),
                "click",
                "app_list_item",
                String.valueOf(position),
                item.getId(),
                "apps_local_new",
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
                "apps_local_new",
                DownloadEventTracker.extractReAction(getArguments()));
    }

    @Override
    protected final void onItemFinished(AppListItemProto.AppListItem item, int position) {
        DownloadEventTracker.trackEvent(
                getActivity(),
                "upgrade",
                "app_list_item",
                String.valueOf(position),
                item.getId(),
                "apps_local_new",
                DownloadEventTracker.extractReAction(getArguments()));
    }

}
