/*
 * Loads one page of the global trends app list and records the totals in GlobalTrendsFragment's
 * static fields for that fragment's getters.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.TopAppListRequest;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

public final class GlobalTrendsLoader extends CachedListLoader<AppListItemProto.AppListItem> {

	private int page = 0;
	
	public GlobalTrendsLoader(Context context, int page) {
        super(context);
        this.page = page;
    }

	@Override
	public final List<AppListItemProto.AppListItem> loadItems() {
		TopAppListRequest request = TopAppListRequest.create(getContext());
		// The request arguments are the page number, the list kind "toptrends" and "1".
		AppListProto.AppList list =  (AppListProto.AppList) request.fetch(new String[]{String.valueOf(page),"toptrends", "1"});
		GlobalTrendsFragment.totalCount = request.getTotalCount();
		List<AppListItemProto.AppListItem> items = null;
        if(list != null) {
        	// Only a non-empty list updates pageCount and yields items; a null or empty response
        	// returns null and keeps the old pageCount.
        	if(list.getAppCount() > 0){
        		GlobalTrendsFragment.pageCount = list.getPagesCount();
        		items = list.getAppList();
        	}
        }
        return items;
	}

}
