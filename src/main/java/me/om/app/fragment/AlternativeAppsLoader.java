/*
 * Fetches alternative apps from the "apps/alternative" endpoint for AlternativeAppsFragment and
 * exchanges data with it through that fragment's static fields: it reads packageName as the first
 * request parameter and stores the server's total count in totalCount.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.AppListRequest;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

public final class AlternativeAppsLoader extends CachedListLoader<AppListItemProto.AppListItem> {
	
	private int pageNumber = 0;

	@Override
	public final List<AppListItemProto.AppListItem> loadItems() {
		Context context = getContext();
		
		AppListRequest req = new AppListRequest(context, "apps/alternative");
		// String.valueOf turns a null packageName into the text "null"; the second parameter is
		// always "1".
		AppListProto.AppList list = (AppListProto.AppList) req.fetch(new String[] { String.valueOf(AlternativeAppsFragment.packageName), "1" });
		AlternativeAppsFragment.totalCount = req.getTotalCount();
		// An absent or empty list is returned as null rather than as an empty list.
		List<AppListItemProto.AppListItem> items = (list != null && list.getAppCount() > 0) ? list.getAppList() : null;
		return items;
	}
	
	public AlternativeAppsLoader(Context context, int pageNumber) {
		super(context);
		this.pageNumber = pageNumber;
	}
	
}
