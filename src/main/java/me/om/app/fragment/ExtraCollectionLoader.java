package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.List;

import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.api.request.AppListPageRequest;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

/**
 * Fetches one page of "apps/collection/extra". It updates the shared PageState and
 * AppListFragment's static page count and title. Any exception or empty list yields null.
 */
public final class ExtraCollectionLoader extends CachedListLoader<AppListItemProto.AppListItem> {
	PageState pageState;
	Handler handler = null;
	private String query;
	int loadType = 0;
	
	private Context context;
	
	
	public ExtraCollectionLoader(Handler handlerParam, Context context, int loadTypeParam, String query, PageState pageState) {
		super(context);
		loadType = loadTypeParam;
		this.query = query;
		handler = handlerParam;
		this.pageState = pageState;
		this.context = context;
	}
	
	@Override
	public List<AppListItemProto.AppListItem> loadItems() {
		try {
			AppListPageRequest request = new AppListPageRequest(getContext(), "apps/collection/extra");

			request.setCallback(new AppListCallback(this));

			// The first argument is true only for loadType 1, the first page.
			AppListProto.AppList appList = (AppListProto.AppList)request.fetch(loadType == 1, new String[]{query, String.valueOf(loadType)});
			// Resets to 0 when there is no response.
			pageState.style = appList != null ? appList.getStyle(): 0;
			AppListFragment.pageCount = request.getTotalCount();
			if(appList != null && appList.getAppCount() > 0) {
				pageState.pageCount = appList.getPagesCount();
				String titleName = appList.getTitle();
				// An empty or null title leaves the previous title in place.
				if(titleName != null && titleName.length() > 0 ) 
				{
					AppListFragment.title = titleName;
				}
				List<AppListItemProto.AppListItem> itemList = appList.getAppList();
				if (loadType == 1) { // First page - insert ads
					// The context is cast to Activity, so this loader must be built with an
					// Activity.
					return FacebookAds.insertAppListAds((Activity) context, itemList);
				} else {
					return itemList;
				}
			} 
		} catch (Exception e) {
		}
		return null;		
	}
}
