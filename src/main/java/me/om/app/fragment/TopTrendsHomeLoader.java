package me.om.app.fragment;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import me.beldavia.api.request.TopAppListRequest;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

public final class TopTrendsHomeLoader extends CachedListLoader<AppListItemProto.AppListItem> {
	
	int listType = 0;
	
	Handler handler;

	public TopTrendsHomeLoader(Handler handler, Context context, int type) {
		super(context);
		listType = type;
		this.handler = handler;
	}

	@Override
	public final List<AppListItemProto.AppListItem> loadItems() {
		TopAppListRequest request = TopAppListRequest.create(getContext());
		request.setCallback(new AppListLoaderCallback(this));
		// Only type 1 asks for a refresh. A refreshed result arrives later through the callback
		// set above, which posts it to handler.
		AppListProto.AppList list = (AppListProto.AppList)request.fetch(listType == 1,
				new String[] { String.valueOf(listType),"toptrends", "0" });
		TopTrendsHomeFragment.cacheTime = request.getTotalCount();
		List<AppListItemProto.AppListItem> appList = null; 
		// Returns null when there is no list or it has no apps; pageCount keeps its previous value
		// then.
		if (list != null && list.getAppCount() > 0) {
			TopTrendsHomeFragment.pageCount = list.getPagesCount();
			appList = list.getAppList();
		}
		return appList;
	}
}
