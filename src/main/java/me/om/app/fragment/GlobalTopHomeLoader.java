/*
 * Fetches one page of the "topdownload" list with the type value "0" for GlobalTopHomeFragment.
 * Before fetching, it attaches a TopListResultListener so that a page-1 result can also reach the
 * fragment through the handler. It publishes the total every time and the page count only from
 * non-empty responses, and inserts ads into the returned page-1 list.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.List;

import me.beldavia.api.request.TopAppListRequest;
import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.AppListProto.AppList;

public final class GlobalTopHomeLoader extends CachedListLoader<AppListItem>{
    /**
     * Package-visible because TopListResultListener checks it to forward only page 1.
     */
    int pageIndex = 0;
    private Context context;
    /**
     * Package-visible so that the listener can send its message through it.
     */
    Handler resultHandler;
    
    public GlobalTopHomeLoader(Handler handler, Context context, int pageIndex) {
		super(context);
		this.pageIndex = pageIndex;
		this.resultHandler = handler;
		this.context = context;
	}

	@Override
    public final List<AppListItem> loadItems(){
		Context c = getContext();
        final TopAppListRequest request = TopAppListRequest.create(c);
        
        // Set before fetch so that the callback is in place when results arrive.
        request.setCallback(new TopListResultListener(this));
        // The boolean argument is true only for page index 1.
        AppList responseData = (AppList) request.fetch(pageIndex == 1, new String[] { 
            String.valueOf(pageIndex), "topdownload", "0" });
        GlobalTopHomeFragment.totalCount = request.getTotalCount();
       
        List<AppListItem> appList = null;
        // A null or empty response returns null and keeps the previous page count.
        if(responseData != null && responseData.getAppCount()>0){
            GlobalTopHomeFragment.pageCount = responseData.getPagesCount();
            appList= responseData.getAppList();
            if (pageIndex == 1)
            appList= FacebookAds.insertAppListAds((Activity)context, appList);

        }
        
        return appList;
    }
}
