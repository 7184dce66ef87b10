/*
 * Shows the global top-downloads list on the home screen. A GlobalTopHomeLoader is created per
 * page and handed this fragment's WeakTopListHandler. For page 1 the loader's request callback
 * posts an AppList through that handler. The handler then calls applyListResult, which drops every
 * existing page loader and replaces the items with the delivered list. Page and total counts are
 * shared static fields read by getItemCount and getTitleKey.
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

public class GlobalTopHomeFragment extends AppListFragment3 {
    /**
     * Read by applyListResult to size the loader teardown, then replaced from the delivered
     * response.
     */
    static int pageCount = 0;
    public static int totalCount = 0;

    @Override
    protected final int getItemCount() {
        return pageCount;
    }

    @Override
    protected final int getDefaultViewType() {
        return 2;
    }
    
    @Override
    protected final String getPageName() {
        return "Home_List/Global Top";
    }

    @Override
    protected final Loader<List<AppListItem>> createLoader(int index) {
        // Every loader gets the same handler, so any of them can deliver into this fragment.
        return new GlobalTopHomeLoader(handler, getActivity(), index);
    }

    @Override
    protected final int getTitleKey() {
        return totalCount;
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Holds the fragment weakly. It is created at construction, before createLoader can pass it
     * on.
     */
    protected Handler handler = new WeakTopListHandler(this);
    
    // Replaces the list with a fresher first-page result delivered through the handler
    public final void applyListResult(Message msg) {
    	// Skipped when the fragment is not added, since its loader manager is only usable while
    	// attached.
    	if (isAdded()) {
    	// The old page count decides the teardown. For 4 known pages, loaders 1 to 4 are
    	// destroyed.
    	for (int i = 1; i <= pageCount; i++)
    	    getLoaderManager().destroyLoader(i);
        // The message object must be an AppList, or the cast fails.
        AppList responseData = (AppList) msg.obj;
        pageCount = responseData.getPagesCount();
        
        List<AppListItem> appList = responseData.getAppList();
        // The list is set as received, and insertAppListAds is not applied on this path.
        this.setItems(appList);    
    	}
    }

    @Override
    protected final void showDetails(AppListItem item, int pos, String recommendedId) {
        // Position 0 is labelled "1-app details".
        BeldaViaUtils.logAndOpenAppDetailsWithExtras(this.getActivity(), item, this.getArguments(), "toplist_global_download", "Home_List/Global Top", pos+1 + "-app details", recommendedId);
    }


    @Override
    protected final void onItemClick(AppListItem item, int position) {
        // Click event for "toplist_global_download", with the raw position.
        DownloadEventTracker.trackEvent(getActivity(),
                "click", "app_list_item", String.valueOf(position), item.getId(), "toplist_global_download", DownloadEventTracker.extractReAction(getArguments()));
    }

    @Override
    protected final void onItemAction(AppListItem item, int position) {
        // Download event, same fields.
        DownloadEventTracker.trackEvent(getActivity(),
                "download", "app_list_item", String.valueOf(position), item.getId(), "toplist_global_download", DownloadEventTracker.extractReAction(getArguments()));
    }

    @Override
    protected final void onItemUpdate(AppListItem item, int position) {
        // Upgrade event, same fields.
        DownloadEventTracker.trackEvent(getActivity(),
                "upgrade", "app_list_item", String.valueOf(position), item.getId(), "toplist_global_download", DownloadEventTracker.extractReAction(getArguments()));
    }
}
