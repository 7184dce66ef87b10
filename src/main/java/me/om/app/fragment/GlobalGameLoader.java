/*
 * Fetches the global game collection through GlobalGameListRequest and returns its app items.
 * GlobalGameListCallback is attached so that a non-empty result for loadType 1 also reaches the
 * handler. Besides returning the list, loadItems writes the request's total count and the page
 * count into static fields of GlobalGameGridFragment.
 */
package me.om.app.fragment;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import me.beldavia.api.request.GlobalGameListRequest;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.AppListProto.AppList;

/**
 * Loads one page of the global game collection. loadType is the page number passed by
 * GlobalGameGridAdapter.
 */
public final class GlobalGameLoader extends CachedListLoader<AppListItem> {
	int loadType = 0;
    Handler handler;
    
    public GlobalGameLoader(Handler h,Context context,int loadType){
    	super(context);
    	this.loadType = loadType;
    	this.handler = h;
    }

    @Override
    public final List<AppListItem> loadItems() {
        Context context = getContext();
        String API =  "apps/collection/globalgame";
        GlobalGameListRequest request = new GlobalGameListRequest(context,API);
        request.setCallback(new GlobalGameListCallback(this));
        // The first argument is true only when loadType is 1, and loadType is also sent as the
        // only string argument.
        AppList appList = (AppList)request.fetch(
        		loadType == 1, 
        		new String[]{
        				String.valueOf(loadType)
        				});
        // Written on every load, even when no apps come back, while pageCount changes only when
        // apps arrive.
        GlobalGameGridFragment.cacheKey = request.getTotalCount();
        List<AppListItem> ret = null;
        if (appList != null && appList.getAppCount() > 0) {
        	GlobalGameGridFragment.pageCount = appList.getPagesCount();
            ret = appList.getAppList();
        }
        // Returns null, not an empty list, when the response is missing or holds no apps.
        return ret;
    }
}
