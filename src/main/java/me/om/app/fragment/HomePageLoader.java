/*
 * Fetches one page of a home feed in the background for the loader manager. It requests the page
 * with its number and the home type. It then stores the reply's total count and page count in
 * HomePageFragment's static fields. For page 1 it posts what-code 2 to the fragment's handler so
 * the placeholder items are removed, then inserts ad items. An empty or missing reply returns
 * null.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.List;

import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.api.request.HomePageRequest;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.protobuf.HomePageListProto;

public final class HomePageLoader extends CachedListLoader<HomePageListProto.HomePageList.HomePageListItem> {
	private int page;
	private int homeType;
	private Handler handler;
	private Context context;

	public HomePageLoader(Context context, int page, Handler handler,int homeType) {
		super(context);
		this.page = page;
		this.homeType = homeType;
		this.handler = handler;
		this.context = context;
	}

	@Override
	public final List<HomePageListProto.HomePageList.HomePageListItem> loadItems(){
		HomePageRequest request = HomePageRequest.create(this.getContext());
		HomePageListProto.HomePageList homePageList = (HomePageListProto.HomePageList) request.fetch(new String[]{String.valueOf(this.page),String.valueOf(this.homeType)});
		// This is written before the empty check, so even an empty reply updates the index used
		// for the error message.
		HomePageFragment.titleIndex = request.getTotalCount();
		List<HomePageListProto.HomePageList.HomePageListItem> homePageListItems = null;

		if (homePageList != null && homePageList.getHomePageListItemCount() > 0 ) {
			HomePageFragment.pageCount = homePageList.getPagesCount();

			homePageListItems = homePageList.getHomePageListItemList();

			// the first page replaces the placeholder items
			if(this.page == 1 && this.handler != null){
				this.handler.sendEmptyMessage(2);
			}
			
			// Ads are inserted in two passes, and the second pass works on the first pass's
			// result.
			if (this.page == 1) {
				List<HomePageListProto.HomePageList.HomePageListItem> facebook1 = FacebookAds.insertHomePageAds((Activity) context, homePageListItems, 2, 0);
				List<HomePageListProto.HomePageList.HomePageListItem> facebook2 = FacebookAds.insertHomePageAds((Activity) context, facebook1, 3, 1);
				homePageListItems = facebook2;
			}
			
		}

		return homePageListItems;
	}
}
