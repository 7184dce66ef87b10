/*
 * Favorites a news item when run: it passes the fragment's activity, fetched at run time rather
 * than at construction, and the item's news id to ImageApi.favoriteNews.
 */
package me.om.app.fragment;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.HomePageListProto;

final class NewsOpenRunnable implements Runnable {

	final BaseListFragment fragment;
	final HomePageListProto.HomePageList.HomePageListItem homeItem;

	NewsOpenRunnable(BaseListFragment fragment,
			HomePageListProto.HomePageList.HomePageListItem homeItem) {
		this.fragment = fragment;
		this.homeItem = homeItem;
	}

	@Override
	public final void run() {
		ImageApi.favoriteNews(fragment.getActivity(), this.homeItem.getNewsId());
	}
}
