/*
 * Shows the global new list on the home screen, with pages loaded by TopNewAppListLoader. Each
 * loader gets this fragment's handler. applyListResult takes an AppList carried in a Message,
 * drops every loader for the pages known so far, and replaces the shown list with the message's
 * apps. The page and total counts are shared static fields read by the getters.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.Loader;

import java.util.List;

import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.AppListProto.AppList;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.api.request.DownloadEventTracker;

public class GlobalNewHomeFragment extends NewAppListFragment {
    /**
     * Static and public, so all instances read the same value.
     */
    public static int totalCount = 0;
    /**
     * Read by applyListResult to decide how many loaders to drop, then overwritten from the
     * message.
     */
    static int pageCount = 0;
  

    @Override
    protected final Loader<List<AppListItem>> createLoader(int index) {
        // The same handler instance is handed to every loader this fragment creates.
        return new TopNewAppListLoader(handler, getActivity(), index);
    }

    @Override
    protected final int getHeaderLayoutId() {
        return pageCount;
    }

    @Override
    protected final int getEmptyLayoutId() {
        return 3;
    }
    
    @Override
    protected final String getCategoryName() {
        return "Home_List/Global New";
    }

    @Override
    protected final int getPageType() {
        return totalCount;
    }
    
    /**
     * Initialised at construction, before any createLoader call can pass it on.
     */
    protected Handler handler = new TopNewHandler(this);
    
    // Replaces the list with a fresher first-page result delivered through the handler
    public final void applyListResult(Message msg) {
    	// Skipped when the fragment is not added, since getLoaderManager is only usable on an
    	// attached fragment.
    	if (isAdded()) {
    		// Uses the old pageCount before it is replaced. With 3 known pages, loaders 1, 2 and 3
    		// are destroyed. With 0, none are.
    		for (int i = 1; i <= pageCount; i++) {
    			getLoaderManager().destroyLoader(i);
    		}
    		// The message object must be an AppList, or the cast fails.
    		AppList listData = (AppList) msg.obj;
    		pageCount = listData.getPagesCount();
    		// The list is applied as received, without ad insertion.
    		updateList(listData.getAppList());
    	}
    }

    @Override
    protected final void showAppDetails(AppListItem app, int pos, String recommendedId) {
        // Position 2 produces the label "3-app details".
        BeldaViaUtils.logAndOpenAppDetailsWithExtras(this.getActivity(), app, this.getArguments(), "toplist_global_new", "Home_List/Global New", pos+1 + "-app details", recommendedId);
    }
    
    @Override
    protected final void onItemSelected(AppListItem item, int position) {
        // Click event for "toplist_global_new", using the raw position.
        DownloadEventTracker.trackEvent(getActivity(),
                "click", "app_list_item", String.valueOf(position), item.getId(), "toplist_global_new", DownloadEventTracker.extractReAction(getArguments()));
    }

    @Override
    protected final void onItemAction(AppListItem item, int position) {
        // Download event, same fields.
        DownloadEventTracker.trackEvent(getActivity(),
                "download", "app_list_item", String.valueOf(position), item.getId(), "toplist_global_new", DownloadEventTracker.extractReAction(getArguments()));
    }

    @Override
    protected final void onItemFinished(AppListItem item, int position) {
        // Upgrade event, same fields.
        DownloadEventTracker.trackEvent(getActivity(),
                "upgrade", "app_list_item", String.valueOf(position), item.getId(), "toplist_global_new", DownloadEventTracker.extractReAction(getArguments()));
    }
}
