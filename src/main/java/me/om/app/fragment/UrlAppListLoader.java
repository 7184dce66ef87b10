/*
 * Reads the app list for one URL from CacheHelper under "apps/apkDownloadUrl" and returns its
 * apps. This class makes no network request of its own.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.cache.CacheHelper;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.AppListProto.AppList;

public final class UrlAppListLoader extends CachedListLoader<AppListItem> {
	private String url;
	public UrlAppListLoader(final Context context,String url) {
		super(context);
		this.url = url;
	}

	@Override
	public final List<AppListItem> loadItems() {
		List<AppListItem> somethingInterested = null;
		AppList originalList = null;
		originalList = CacheHelper.loadMessage(AppList.class, "apps/apkDownloadUrl",url);
		if (originalList != null) {
			// Any cached list, even an empty one, sets the fragment to one page. A cache miss
			// returns null and leaves pageCount unchanged.
			InterceptedUrlFragment.pageCount = 1;
			final List<AppListItem> appList = originalList.getAppList();
			somethingInterested = appList;
		}
		return somethingInterested;
	}
}
