/*
 * Runs the same "localnew" fetch as the other loaders here, but with third argument "2". It stores
 * the request's total count in GamesLocalNewFragment.cacheTime and the page count in
 * GamesLocalNewFragment.pagesCount. When loadType is 1, insertAppListAds receives the stored
 * context cast to Activity, and its returned list replaces the fetched items.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.api.request.TopAppListRequest;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

/*
 * This is the loader that asynchronously loads the app list
 */
public final class LocalNewGamesLoader extends CachedListLoader<AppListItemProto.AppListItem> {

	private int loadType = 0;
	private Context context;

	@Override
	public final List<AppListItemProto.AppListItem> loadItems() {
		TopAppListRequest topAppRequest = TopAppListRequest
				.create(getContext());
		AppListProto.AppList appList = (AppListProto.AppList) topAppRequest
				.fetch(new String[] { String.valueOf(loadType), "localnew", "2" });

		// Set on every load, even one that yields no apps.
		GamesLocalNewFragment.cacheTime = topAppRequest.getTotalCount();

		List<AppListItemProto.AppListItem> items = null;
		// A missing or empty list leaves pagesCount unchanged, and the method returns null.
		if (appList != null && appList.getAppCount() > 0) {
			GamesLocalNewFragment.pagesCount = appList.getPagesCount();
			items = appList.getAppList();

			if (loadType == 1) {
				items = FacebookAds.insertAppListAds((Activity) context, items);
			}
		}
		return items;
	}

	public LocalNewGamesLoader(Context context, int loadType) {
		super(context);
		this.loadType = loadType;
		this.context = context;
	}
}
