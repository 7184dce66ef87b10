/*
 * Loads one page of the local top-rated app list and records the totals in LocalTopRatedFragment's
 * static fields for that fragment's getters.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.TopAppListRequest;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

public final class LocalTopRatedLoader extends CachedListLoader<AppListItemProto.AppListItem> {

	private int page = 0;
	
	public LocalTopRatedLoader(Context context, int page) {
        super(context);
        this.page = page;
    }

	@Override
	public final List<AppListItemProto.AppListItem> loadItems() {
		TopAppListRequest request = TopAppListRequest.create(getContext());
		// The request arguments are the page number, the list kind and "2"; GlobalTopRatedLoader
		// sends "1" for the same list kind.
		AppListProto.AppList list =  (AppListProto.AppList) request.fetch(new String[]{String.valueOf(page),"toprated", "2"});
		LocalTopRatedFragment.totalCount = request.getTotalCount();
		List<AppListItemProto.AppListItem> items = null;
        if(list != null) {
        	// pageCount changes, and items become non-null, only when the list has at least one
        	// app. A null or empty response returns null and leaves pageCount unchanged.
        	if(list.getAppCount() > 0){
        		LocalTopRatedFragment.pageCount = list.getPagesCount();
        		items = list.getAppList();
        	}
        }
        return items;
	}

}
