/*
 * Fetches one page of search results for a keyword, requesting 20 results per page. Side results
 * go into static fields of SearchResultFragment, and page titles go to the supplied Handler. Those
 * static fields are shared and overwritten on each load, so they reflect the latest call.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.api.request.SearchResultRequest;
import me.beldavia.model.AppListPage;
import me.beldavia.protobuf.AppListItemProto.AppListItem;

/**
 * Loader for search result
 */
public final class SearchResultLoader extends
		CachedListLoader<AppListItem> {

	private int searchType = 0;

	private int sortType = 0;

	private int categoryId = 0;

	private int pageIndex = 0;

	private String keyword;

	private Handler handler;

	private Context context;

	public SearchResultLoader(Context context, int searchType2, String keyword, Handler handler) {
		super(context);
		this.searchType = searchType2;
		this.keyword = keyword;
		this.handler = handler;
		this.context = context;
	}

	@Override
	public final List<AppListItem> loadItems() {
		Context con = getContext();
		SearchResultRequest request = new SearchResultRequest(con,
				"search/result");
		// Cleared first, so it becomes true again only when this load finds an empty result.
		SearchResultFragment.keywordEditMode = false;

		SearchResultFragment.hintResId = request.getTotalCount();
		AppListPage page = (AppListPage) request.fetch(new String[] { keyword, String
				.valueOf(searchType), String.valueOf(sortType), String
				.valueOf(categoryId), String.valueOf(pageIndex), "20" });
		// With no page at all, the pending count becomes 0 and keywordEditMode stays false, unlike
		// the empty-result branch below.
		if (page == null) {
			SearchResultFragment.pendingCount = 0;
		} else if (page.pageIndex > 0 && page.appList != null
				&& page.appList.getAppCount() > 0) {
			SearchResultFragment.pendingCount = page.appList.getPagesCount();
			// The Handler receives what -1 for a missing or empty title; otherwise it receives
			// what 0 carrying the title string.
			if (page.title == null || page.title.length() <= 0) {
				handler.sendEmptyMessage(-1);
			} else {
				Message msg = new Message();
				msg.what = 0;
				msg.obj = page.title;
				handler.sendMessage(msg);
			}
			List<AppListItem> list = page.appList.getAppList();
			// Results for search type 1 pass through FacebookAds.insertAppListAds with the context
			// cast to Activity, so for that type this loader must be built with an Activity.
			if (searchType == 1) {
				return FacebookAds.insertAppListAds((Activity) context, list);
			} else {
				return list;
			}
		} else {
			// A page with index 0 or less, no list or no apps counts as empty: edit mode is
			// flagged, the pending count is zeroed and null is returned.
			SearchResultFragment.keywordEditMode = true;
			SearchResultFragment.pendingCount = 0;
		}
		return null;
	}

}
