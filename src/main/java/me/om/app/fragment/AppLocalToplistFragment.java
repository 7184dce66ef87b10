/*
 * Shows the local toplist in pages, with a second delivery path for page 1. ToplistLoader gives
 * its request a ToplistLoadCallback, which posts a non-empty first-page AppList to this fragment's
 * ToplistHandler. The handler passes it to onMessage, which destroys the existing page loaders and
 * swaps in the posted items and page count. Clicks, downloads and upgrades each send one tracking
 * event tagged "toplist_local_download".
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.Loader;

import java.util.List;

import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;
import me.beldavia.utility.BeldaViaUtils;

public class AppLocalToplistFragment extends AppListFragment3 {

    public static int totalCount;
    static int pageCount;
    /**
     * Created along with the fragment and passed to every ToplistLoader. It holds the fragment
     * only through a weak reference, so a queued message does not keep the fragment reachable.
     */
    protected Handler handler = new ToplistHandler(this);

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
        return new ToplistLoader(handler, getActivity(), pageNum);
    }

    @Override
    protected final int getTitleKey() {
        return totalCount;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void onMessage(Message msg) {
        // A message that arrives after the fragment is detached is dropped here.
        if (isAdded()) {
            // This uses the page count from before the message. With pageCount 3, loaders 1, 2 and
            // 3 are destroyed, and only then is the new count read.
            for (int i = 1; i <= pageCount; i++) {
                getLoaderManager().destroyLoader(i);
            }
            AppListProto.AppList appListProto = (AppListProto.AppList) msg.obj;
            // ToplistLoadCallback puts an AppList in msg.obj. The posted list replaces both the
            // page count and the shown items.
            pageCount = appListProto.getPagesCount();
            setItems(appListProto.getAppList());
        }
    }

    @Override
    protected final String getPageName() {
        return "Local Top";
    }

    @Override
    protected final void showDetails(AppListItemProto.AppListItem item, int position, String pos) {
        // The label is one-based because the int sum happens first: position 0 gives "1-app
        // details".
        BeldaViaUtils.logAndOpenAppDetailsWithExtras(getActivity(), item, getArguments(),
                "toplist_local_download", "Local Top", position +  1 + "-app details", pos);
    }

    @Override
    protected final void onItemClick(AppListItemProto.AppListItem item, int position) {
        DownloadEventTracker.trackEvent(
                getActivity(),
                "click",
                "app_list_item",
                String.valueOf(position),
                item.getId(),
                "toplist_local_download",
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
                "toplist_local_download",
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
                "toplist_local_download",
                DownloadEventTracker.extractReAction(getArguments()));
    }
}
