/*
 * Cached list loader that fetches one page of top trend apps for the given list type. It returns
 * the items, or null when the response is missing or empty. As a side effect, it writes the total
 * count and page count into static fields of LocalTrendsFragment.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.TopAppListRequest;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

public final class TopTrendsLoader extends CachedListLoader<AppListItemProto.AppListItem> {
	
	private int listType = 0;

	public TopTrendsLoader(Context context, int type) {
		super(context);
		listType = type;
	}

	@Override
	public final List<AppListItemProto.AppListItem> loadItems() {
		TopAppListRequest request = TopAppListRequest.create(getContext());
		AppListProto.AppList list = (AppListProto.AppList)request.fetch(new String[] { String.valueOf(listType),"toptrends", "2" });
		// totalCount is updated even when the fetch returns null. pageCount keeps its earlier
		// value unless the list has at least one app.
		LocalTrendsFragment.totalCount = request.getTotalCount();
		List<AppListItemProto.AppListItem> appList = null; 
		if (list != null && list.getAppCount() > 0) {
			LocalTrendsFragment.pageCount = list.getPagesCount();
			appList = list.getAppList();
		}
		return appList;
	}

}
