/*
 * Handles the yes/no answer to a prompt for a news app item. An installed item goes to
 * checkAndDownloadNewsItem and any other item to downloadNewsItem, each with the answer, and then
 * the item's details open. A download_app event is logged under newsIcon for content type 1,
 * newsBanner for 2 and newsText otherwise, labelled with the item id alone.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.NewsAppListItemProto.NewsAppListItem;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BooleanCallback;

final class NewsDownloadListener implements BooleanCallback {
	final NewsWebFragment fragment;
	final boolean installed;
	final NewsAppListItem item;

	NewsDownloadListener(NewsWebFragment fragment, boolean installed, NewsAppListItem item) {
		this.fragment = fragment;
		this.installed = installed;
		this.item = item;
	}

	@Override
	public final void onResult(boolean confirm) {
		if (this.installed) {
			this.fragment.appManager.checkAndDownloadNewsItem(this.item, confirm);
			this.fragment.openDetails(this.fragment.getActivity(), this.item);
		} else {
			this.fragment.appManager.downloadNewsItem(this.item, confirm);
			this.fragment.openDetails(this.fragment.getActivity(), this.item);
		}

		switch (this.fragment.contentType) {
			case 1:
				AnalyticsLogger.trackEvent(this.fragment.getActivity(), "newsIcon", "download_app", this.item.getId(), 1L);
				return;
			case 2:
				AnalyticsLogger.trackEvent(this.fragment.getActivity(), "newsBanner", "download_app", this.item.getId(), 1L);
				return;
			default:
				AnalyticsLogger.trackEvent(this.fragment.getActivity(), "newsText", "download_app", this.item.getId(), 1L);
				return;
		}					
	}
}
