/*
 * Loads the "localtop" app list for CategoryLocalTopFragment.categoryId in the given mode and
 * returns the list, with Facebook ads inserted when mode is 1. The request's total count and the
 * response's page count are stored in that fragment's statics, where getTitleKey and getItemCount
 * read them.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.api.request.CategoryAppListRequest;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.AppListProto.AppList;

public final class LocalTopAppsLoader extends CachedListLoader<AppListItem>{
	
	private int mode = 0;
	private Context context;
	public LocalTopAppsLoader(final Context context,int mode) {
		super(context);
		this.mode = mode;
		this.context = context;
	}

	@Override
	public final List<AppListItem>  loadItems() {
		List<AppListItem> somethingInterested = null;
		AppList originalList = null;
		final CategoryAppListRequest request = CategoryAppListRequest
				.create(getContext());
		originalList = (AppList) request.fetch(new String[] {
				String.valueOf(CategoryLocalTopFragment.categoryId), "localtop" , String.valueOf(mode)});
		// Set before the response is checked, so a failed fetch still overwrites the total.
		// pageCount changes only when at least one app came back.
		CategoryLocalTopFragment.totalCount = request.getTotalCount();
		if (originalList != null && originalList.getAppCount() > 0) {
			CategoryLocalTopFragment.pageCount = originalList.getPagesCount();
			final List<AppListItem> appList = originalList.getAppList();
			// This path casts the context to Activity, so in mode 1 the loader must be built with
			// an Activity.
			if(mode == 1)
				somethingInterested = FacebookAds.insertAppListAds((Activity)context, appList);
			else
				somethingInterested = appList;
		}
		return somethingInterested; 
	}
}
