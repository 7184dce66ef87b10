/*
 * Loads the "localnew" list with third argument "0" and registers a LocalNewLoaderCallback on the
 * request. That callback can later forward a result to the handler supplied by LocalNewFragment.
 * loadType and handler are package-visible because the callback reads them.
 */
package me.om.app.fragment;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import me.beldavia.api.request.TopAppListRequest;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

/*
 * This is the loader that asynchronously loads the app list
 */
public final class LocalNewLoader extends CachedListLoader<AppListItemProto.AppListItem> {

	int loadType = 0;
	Handler handler;

	@Override
	public final List<AppListItemProto.AppListItem> loadItems() {
		TopAppListRequest topAppRequest = TopAppListRequest
				.create(getContext());

		// Registered before fetch so the callback is in place for any result the request delivers
		// through it.
		topAppRequest.setCallback(new LocalNewLoaderCallback(this));
		AppListProto.AppList appList = (AppListProto.AppList) topAppRequest
				.fetch(true, new String[] { String.valueOf(loadType), "localnew", "0" });

		// Stores the request's total count in LocalNewFragment.cacheTime, which that fragment
		// returns from getPageType.
		LocalNewFragment.cacheTime = topAppRequest.getTotalCount();

		List<AppListItemProto.AppListItem> items = null;
		if (appList != null && appList.getAppCount() > 0) {
			LocalNewFragment.pagesCount = appList.getPagesCount();
			items = appList.getAppList();
		}

		return items;
	}

	public LocalNewLoader(Handler handler, Context context, int loadType) {
		super(context);
		this.loadType = loadType;
		this.handler = handler;
	}


}
