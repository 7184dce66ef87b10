/*
 * Fetches the top new apps list through TopAppListRequest and returns its items, with
 * TopNewListCallback attached to forward a loadType 1 result to the handler. loadType is sent with
 * the fixed arguments topnew and 0. The request's total count and page count are written into
 * static fields of GlobalNewHomeFragment. For loadType 1, ads are inserted into the list through
 * FacebookAds.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.List;

import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.api.request.TopAppListRequest;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.AppListProto.AppList;

public final class TopNewAppListLoader extends CachedListLoader<AppListItem> {
    int loadType = 0;
    Handler handler;
    
    private Context context;
    public TopNewAppListLoader(Handler h,Context context,int loadType){
    	super(context);
    	this.loadType = loadType;
    	this.handler = h;
    	this.context = context;
    }

    @Override
    public final List<AppListItem> loadItems() {
        Context context = getContext();
        TopAppListRequest request = TopAppListRequest.create(context);
        request.setCallback(new TopNewListCallback(this));
        AppList appList = (AppList)request.fetch(
        		true, 
        		new String[]{
        				String.valueOf(loadType),
        				"topnew",
        				"0"
        				});
        // Written on every load, while pageCount changes only when apps come back; null is
        // returned when there are none.
        GlobalNewHomeFragment.totalCount = request.getTotalCount();
        List<AppListItem> ret = null;
        if (appList != null && appList.getAppCount() > 0) {
        	GlobalNewHomeFragment.pageCount = appList.getPagesCount();
            ret = appList.getAppList();
            if(loadType == 1)
            	ret = FacebookAds.insertAppListAds((Activity)this.context, ret);
        }
        return ret;
    }
}
