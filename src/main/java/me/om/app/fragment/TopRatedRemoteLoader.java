/*
 * Loads one page of the top-rated list with list argument "0". Every request gets a
 * LoaderResultCallback, which forwards only a page 1 result to the fragment's handler.
 */
package me.om.app.fragment;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import me.beldavia.api.request.TopAppListRequest;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

public final class TopRatedRemoteLoader extends CachedListLoader<AppListItemProto.AppListItem> {

	/**
	 * page and handler are package-private so that LoaderResultCallback can read them.
	 */
	int page = 0;
	Handler handler;
	
	public TopRatedRemoteLoader(Handler handler, Context context, int page) {
        super(context);
        this.page = page;
        this.handler = handler;
    }

	@Override
	public final List<AppListItemProto.AppListItem> loadItems() {
		TopAppListRequest request = TopAppListRequest.create(getContext());
		request.setCallback(new LoaderResultCallback(this));
		// Whether this is page 1 is passed as fetch's first argument. The totals go to
		// TopRatedHandlerFragment's static fields, and pageCount changes only on a non-empty list.
		AppListProto.AppList list =  (AppListProto.AppList)	request.fetch(page == 1, new String[]{String.valueOf(page),"toprated", "0"});
		TopRatedHandlerFragment.totalCount = request.getTotalCount();
		List<AppListItemProto.AppListItem> items = null;
        if(list != null) {
        	if(list.getAppCount() > 0){
        		TopRatedHandlerFragment.pageCount = list.getPagesCount();
        		items = list.getAppList();
        	}
        }
        return items;
	}
	
	
}
